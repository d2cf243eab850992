/*
 * Renders a Julia set for z -> z^p + c into an off-screen image and shows it as a Swing panel.
 * run() maps every pixel to a point of the view rectangle and iterates from it until it leaves the
 * escape radius or MAXITER is reached, storing a palette colour or black. paint() only copies that
 * image and draws the axes, so setDegAndC and setAxes show only after run() is called again. The
 * no-argument constructor renders at once; the other leaves the image black until run().
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Julia extends JPanel implements Runnable {
	
	private static final long serialVersionUID = 1L;
	private BufferedImage img;
	private Border imgTitle;
	private Color col;
	/**
	 * Iteration cap; a pixel that reaches it is coloured black.
	 */
	private static int MAXITER=255;
	private int dimX;
	private int dimY;
	private int degreeP;
	/**
	 * Escape radius max(|c|, 2^(1/(p-1))), which is 2 for p = 2 and about 1.414 for p = 3.
	 */
	private double maxModulus;
	private Complex z;
	private Complex c;
	private double minX;
	private double minY;
	private double maxX;
	private double maxY;
	/**
	 * Widths of the view in x and y, kept equal to max - min by every method that sets the bounds.
	 */
	private double scalingX;
	private double scalingY; 
	private final PalletteC palletteCouleur;
	private final int[][] palRGB;
	
	
	

	public Julia(){
		degreeP=2;
		dimX=640;
		dimY=640;
		minX=-2.0f;
		minY=-2.0f;
		maxX=2.0f;
		maxY=2.0f;
		scalingX=maxX-minX;
		scalingY=maxY-minY;
		z=new Complex();
		c=new Complex(0.0f,1.0f);
		maxModulus=Math.max(c.Modulus(),2.0);
		palletteCouleur=new PalletteC(MAXITER,MAXITER);
		palletteCouleur.setRGB();
		palRGB=palletteCouleur.getPalRGB();
		// One pixel larger than dimX and dimY in each direction because run() visits 0 through
		// dimX and 0 through dimY inclusive.
		img=new BufferedImage(dimX+1,dimY+1,BufferedImage.TYPE_INT_RGB);
		col=new Color(0,0,0);
		setPreferredSize(new Dimension(670,670));
		imgTitle = BorderFactory.createTitledBorder("Image");
		setBorder(imgTitle);
		run();
	}
	
	public Julia(int p, double minx, double miny, double maxx, double maxy, double CX, double CY){
		degreeP=p;
		dimX=640;
		dimY=640;
		minX=minx;
		minY=miny;
		maxX=maxx;
		maxY=maxy;
		scalingX=maxx-minx;
		scalingY=maxy-miny;
		z=new Complex();
		c=new Complex(CX,CY);
		maxModulus=Math.max(c.Modulus(),Math.pow(2,1/((float)degreeP-1)));
		palletteCouleur=new PalletteC(MAXITER,MAXITER);
		palletteCouleur.setRGB();
		palRGB=palletteCouleur.getPalRGB();
		img=new BufferedImage(dimX+1,dimY+1,BufferedImage.TYPE_INT_RGB);
		col=new Color(0,0,0);
		setPreferredSize(new Dimension(670,670));
		imgTitle = BorderFactory.createTitledBorder("Image");
	    setBorder(imgTitle);
	   
	}
	
	public BufferedImage getImage(){
		return img;
	}
	
	public int getDegree(){
		return degreeP;
	}
	
	public int getDimX(){
		return dimX;
	}
	
	public int getDimY(){
		return dimY;
	}
	
	public double getModulus(){
		return maxModulus;
	}
	
	public double getCX(){
		return c.getRe();
	}
	
	public double getCY(){
		return c.getIm();
	}
	
	
	public void setDimX(int width){
		this.dimX=width;
	}
	
	public void setDimY(int heigth){
		this.dimY=heigth;
	}
	
	public void setDegAndC(int p, double cX, double cY){
		this.degreeP=p;
		this.c.setRe(cX);
		this.c.setIm(cY);
		maxModulus=Math.max(c.Modulus(),Math.pow(2,1/((float)degreeP-1)));
	}
	
	/**
	 * Argument order is minX, maxX, minY, maxY, unlike the constructor's minx, miny, maxx, maxy.
	 */
	public void setAxes(double minx, double maxx, double miny, double maxy){
		minX=minx;
		maxX=maxx;
		minY=miny;
		maxY=maxy;
		scalingX=maxx-minx;
		scalingY=maxy-miny;
	}

    @Override
	public void run(){
    	
    	int iter;
    	double zSquareModulus;
    	int x, y;
    	for(y=0; y<=dimY; y++){
        	for(x=0; x<=dimX; x++){
        		// map the pixel to its point in the complex plane
        		z.setReIm((scalingX*x/dimX+minX), (maxY-(scalingY*y/dimY)));
        		// iter starts at 1 and is raised before each test, so an escaping pixel gets an
        		// index from 2 to MAXITER - 1 into palRGB.
        		iter=1;
        		
        		do{
        			// power returns a new object for degree 2 and up, so z is replaced at each
        			// step; setReIm above then overwrites whichever object z holds.
        			z=z.power(degreeP);
        			z=z.add(c);
        			iter++;
        			zSquareModulus=z.squareModulus();

            		}while(zSquareModulus<=(maxModulus*maxModulus) && iter<MAXITER);
        		
        		if(iter<MAXITER){
        			// Palette columns 1, 0 and 2 are used as red, green and blue.
        			col= new  Color(palRGB[iter][1],palRGB[iter][0],palRGB[iter][2]);
        		}
        		else{
        			col=new Color(0,0,0);
        		}
        		img.setRGB(x, y, col.getRGB());        		
            }
		}
	}
    
    @Override
    public void paint(Graphics g){
        g.drawImage(img, 15, 15, this);
        g.setColor(Color.red);
 	    // Pixel row of the real axis, row 0 being maxY as in run(). For maxY = 2, range 4 and
 	    // dimY 640 it is 320.
 	    int lineHorValue=(int) ((maxY*dimY)/(scalingY));
 	    // Pixel column of the imaginary axis; with minX -2, range 4 and dimX 640 it is 320.
 	    int lineVertValue=(int) (-(minX*dimX)/(scalingX));
 	    g.drawLine(lineVertValue+15, 15, lineVertValue+15, dimY+15);
 	    g.drawLine(15,lineHorValue+15,dimX+15,lineHorValue+15);
        
    }
    
	public void save() throws IOException{
		try {  
			  ImageIO.write(img, "PNG", new File(System.getProperty("user.home"), "JuliaDeg"+ degreeP+".PNG"));  
			} catch (IOException err) { 
			  // A failed write is printed and rethrown.
			  System.out.println(err.getMessage());
			  throw err;
			} 
	}
	
}
