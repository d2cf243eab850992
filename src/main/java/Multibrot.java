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

/**
 * Permet de créer une image correspondant à un multibrot de degré p entier
 * arbitraire
 */
public class Multibrot extends JPanel implements Runnable {
    /**
     * uid panel image fractale
     */
    private static final long serialVersionUID = 1L;

    //Image fractale
    private BufferedImage img;

    //couleur de l'image
    private Color col;

    //nombre max d'itérations (sert pour le test de Mandelbrot)
    private static int MAXITER = 255;

    //Infos image (taille, degré du multibrot, module p)
    private int dimX, dimY, degreeP;
    private double maxModulus;

    //Variables pour le calcul du multibrot
    private Complex z;
    private Complex c;
    private double cX, cY;

    //limites du rectangle
    private double minX, minY, maxX, maxY;
    private double scalingX, scalingY;

    //Struct contenant la palette de couleur
    private final PalletteC palletteCouleur;
    private final int [][] palRGB; //première palette de couleur
    private final int [][] palRGB2; //seconde palette de couleur

    // Constructeur
    public Multibrot () {
        this.dimX = 640;
        this.dimY = 640;
        this.degreeP = 2;

        maxModulus = 2.0;

        //valeurs de départ pour minX, minY, maxX et maxY
        minX = -2;
        minY = -2;
        maxX = 2;
        maxY = 2;
        scalingX = maxX - minX;
        scalingY = maxY - minY;

        z = new Complex();
        c = new Complex();

        //palette de couleur...
        palletteCouleur = new PalletteC(MAXITER,MAXITER);
        palletteCouleur.setRGB();
        palletteCouleur.setRGB2();
        // The palettes are read only after both set calls have filled them.
        palRGB = palletteCouleur.getPalRGB();
        palRGB2 = palletteCouleur.getPalRGB2();

        //on crée notre image qui a pour dimension (dimX+1)*(dimY+1) (et qui est de type RGB)
        img = new BufferedImage(dimX+1,dimY+1,BufferedImage.TYPE_INT_RGB);
        col = new Color(0,0,0); //défaut : noir

        //Les dimensions
        this.setPreferredSize (new Dimension (670, 670));

        // Border
        Border imgTitle = BorderFactory.createTitledBorder("Image");
        setBorder(imgTitle);
        // The image is computed once here, before first display. This must come after the palette
        // and the image are created, since run() uses both.
        run();
    }

    /**
     * get l'image
     * @return (Image img)
     */
    public BufferedImage getImage () {
        return img;
    }

    /**
     *
     * @return (int degreeP)
     */
    public int getDegree() {
        return this.degreeP;
    }

    /**
     *
     * @return (int dimX)
     */
    public int getDimX() {
        return dimX;
    }

    /**
     *
     * @return (int dimY)
     */
    public int getDimY() {
        return dimY;
    }


    /**
     * get minX
     * @return
     */
    public double getMinX() {
        return minX;
    }

    /**
     * get maxX
     * @return
     */
    public double getMaxX() {
        return maxX;
    }

    /**
     * get minY
     * @return
     */
    public double getMinY() {
        return minY;
    }

    /**
     * get maxY
     * @return
     */
    public double getMaxY() {
        return maxY;
    }

    /**
     * get scaleX
     * @return
     */
    public double getScaleX() {
        return this.scalingX;
    }

    /**
     * get scaleY
     * @return
     */
    public double getScaleY() {
        return this.scalingY;
    }

    /**
     * get module
     * @return
     */
    public double getModulus() {
        return this.maxModulus;
    }

    /**
     * Set la nouvelle largeur
     *
     * @param width nouvelle largeur
     */
    public void setDimX(int width) {
        this.dimX = width;
    }

    /**
     * Set la nouvelle hauteur
     *
     * @param heigth nouvelle hauteur
     */
    public void setDimY(int heigth) {
        this.dimY = heigth;
    }

    /**
     * Set le nouveau degré p
     *
     * @param p nouveau degré p du multibrot
     */
    public void setDeg(int p) {
        this.degreeP = p;

        //il faut mettre à jour le module maximal pour que l'itération converge
        this.maxModulus = Math.pow(2, (float)(1)/(degreeP-1));
    }

    /**
     * Met à jour les axes de sortes à ce que l'indicateur soit à la bonne
     * position.
     *
     * @param minX valeur minimale des x
     * @param maxX valeur maximale des x
     * @param minY valeur minimale des y
     * @param maxY valeur maximale des y
     */
    public void setAxes(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.scalingX = maxX - minX;
        // Only the bounds change here; the image keeps its old content until run() is called
        // again.
        this.scalingY = maxY - minY;
    }

    /**
     * Lancement du multibrot
     *
     */
    @Override
    public void run() {
        for (int y = 0; y <= dimY; y++) { //parcours en Y
            for (int x = 0; x <= dimX; x++) { //parcours en X
                int iter = 0; //valeur de la convergence/divergence
                // z is a field reused for every pixel, so it must start again at 0 here.
                z.setReIm(0,0); //valeur de z re initialisées à 0
                // With x from 0 to dimX, cX runs from minX to maxX. For example, with dimX = 640
                // and bounds -2..2, x = 320 gives 0.
                cX = scalingX * x / dimX + minX; //variable de mise à l'echelle X
                // Row 0 maps to maxY, so the imaginary axis points up on screen.
                cY = maxY - scalingY * y / dimY; //variable de mise à l'echelle Y

                c.setRe(cX); //membre réel de c égal à cX qui est l'échelle X
                c.setIm(cY); //membre imaginaire de c égal à cY qui est l'échelle Y
                // iter starts at 1 and is incremented before the test, so a colored pixel always
                // has an index from 2 to MAXITER-1.
                iter = 1; //reinitialisation à 1 de la variable de convergence/divergence
                do { //itération multibrot (z^p +c)
                	z = z.power(degreeP);
                	z = z.add(c);
                    iter++; //On incrémente la convergence/divergence
                } while ((z.squareModulus()) <= (maxModulus * maxModulus) && iter < MAXITER);

                // Points that reach MAXITER are taken as inside the set and painted black.
                if (iter < MAXITER) {
                    //on utilise un premier tableau de couleurs
                    //on ne se sert que de l'indice de convergence/divergence pour colorier
                    col = new Color(palRGB [iter][0],palRGB [iter][1],palRGB [iter][2]);

                } else
                    col = new Color(0, 0, 0); //On teinte le pixel en noir

                //on ajoute la couleur du pixel a l'image
                img.setRGB(x, y, col.getRGB());
            }
        }
    }

    /**
     * Dessine l'image du multibrot et ses axes
     */
    @Override
    public void paint(Graphics g) {
        g.drawImage(img, 15, 15, this);

        g.setColor(Color.BLUE); //dessin des axes
        // With bounds -2..2 and a size of 640, both axes land at 320. Row 0 is maxY, as in run().
        int lineHorValue = (int)((this.maxY*this.dimY)/this.scalingY); //placement matriciel des X
        int lineVertValue = (int)(-(this.minX*this.dimX)/this.scalingX); //placement matriciel des Y

        // The +15 matches the offset used in drawImage so the axes line up with the image.
        g.drawLine(lineVertValue+15, 15, lineVertValue+15, dimY+15); //dessin axe des Y du multi-brot
        g.drawLine(15, lineHorValue+15, dimX+15, lineHorValue+15); //dessin axe des X du multi-brot
    }

    /**
     * sauvegarde de l'image en .PNG
     */
    public void save () throws IOException {
        try {
            ImageIO.write(img, "PNG",
                    new File(System.getProperty("user.home"), "MultibrotDeg"+degreeP+".PNG"));
        } catch (IOException err) {
            // A failed write is printed and passed on to the caller.
            System.out.println(err.getMessage());
            throw err;
        }
    }
}
