/*
 * Builds the application window from a side column and two framed columns. The side column holds
 * the shared degree pane and the action buttons; each framed column holds a parameter pane, a
 * fractal panel and a save button. Every button and the drag handler follow one order: read values
 * from the panes, push degree, c and axes into the Multibrot or Julia panel, call its run(), then
 * repaint. These calls run inside the Swing listeners, so the window does not respond until they
 * return. Mouse events on the Multibrot panel turn a pixel into c for the Julia side.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class MainFrame extends JFrame {
	
	private JPanel container = new JPanel();
	private Multibrot m;
	private Julia j;
	private ParamMultibrotPane paramM;
	private ParamJuliaPane paramJ;
	private ParamGenericPane paramG;
	private JPanel actionPanel;
	private JButton  calcM;
	private JButton calcJ;
	private JButton calcA;
	private JButton init;
	private JButton quit;
	private JPanel MPane;
	private JButton saveM;
	private JPanel JPane;
	private JButton saveJ;
	private JPanel CPane;
	private JPanel SPane;
	
	/**
	 * Components are added before setVisible, so the frame already holds them when it first
	 * appears.
	 */
	public MainFrame (String title) {
		super(title) ;
		this.setSize (1650, 900) ;
		this.setDefaultCloseOperation (WindowConstants.EXIT_ON_CLOSE) ;
		this.setResizable(false);

		setComponent();
		
		this.setVisible (true) ;	
														
	}
	
	public static void main(String[] args){
		new MainFrame("Multibrot & Julia");
	}
	
	public void setComponent(){
		
		// The Multibrot panel gets one listener object for mouse, motion and key events, which is
		// how picking c on it reaches the Julia side.
		m=new Multibrot();
		MouseActionMultibrotListener mMListener=new MouseActionMultibrotListener();
		m.addMouseListener(mMListener);
	    m.addMouseMotionListener(mMListener);
	    m.addKeyListener(mMListener);
		paramM=new ParamMultibrotPane();
		MPane=new JPanel();
		MPane.setPreferredSize(new Dimension(725,850));
		MPane.setBorder(BorderFactory.createTitledBorder("Multibrot"));
		MPane.add(paramM);
		MPane.add(m);
		saveM=new JButton("Save Img");
		saveM.setPreferredSize(new Dimension(100,20));
		saveM.addActionListener(new SaveMListener());
		MPane.add(saveM);
		CPane=new JPanel();
		CPane.add(MPane);
		
		// The no-argument Julia constructor renders its default image here, so the Julia panel has
		// a picture at startup.
		j=new Julia();
		paramJ=new ParamJuliaPane();
		
		JPane=new JPanel();
		JPane.setPreferredSize(new Dimension(725,850));
		JPane.setBorder(BorderFactory.createTitledBorder("Julia"));
		JPane.add(paramJ);
		JPane.add(j);
		saveJ=new JButton("Save Img");
		saveJ.setPreferredSize(new Dimension(100,20));
		saveJ.addActionListener(new SaveJListener());
		JPane.add(saveJ);
		CPane.add(JPane);
		
		
		paramG=new ParamGenericPane();
		
		actionPanel=new JPanel();
		actionPanel.setPreferredSize(new Dimension(150,300));
		
		calcM=new JButton("M Generate");
		calcM.setPreferredSize(new Dimension(110,50));
		calcM.addActionListener(new MultibrotListener());
		actionPanel.add(calcM);
		
		calcJ=new JButton("J Generate");
		calcJ.setPreferredSize(new Dimension(110,50));
		calcJ.addActionListener(new JuliaListener());
		actionPanel.add(calcJ);
		
		calcA=new JButton("Generate");
		calcA.setPreferredSize(new Dimension(110,50));
		calcA.addActionListener(new GenListener());
		actionPanel.add(calcA);
		
		init=new JButton("Resize Axes");
		init.setPreferredSize(new Dimension(110,50));
		init.addActionListener(new InitListener());
		actionPanel.add(init);
		
		quit=new JButton("Quit");
		quit.setPreferredSize(new Dimension(110,50));
		quit.addActionListener(new QuitButListener());
		actionPanel.add(quit);
		
		actionPanel.setBorder(BorderFactory.createTitledBorder("Actions"));
		
		SPane=new JPanel();
		SPane.setPreferredSize(new Dimension(150,800));
		SPane.add(paramG);
		SPane.add(actionPanel);

		container.add(SPane);
		container.add(CPane);
		this.getContentPane().add(container);	
	}
	
	class QuitButListener implements ActionListener {
		  public void actionPerformed(ActionEvent e){
		    System.exit(0);
		  }
		}
	
	/**
	 * Degree comes from the shared pane and the bounds from the Multibrot pane; axes are set
	 * before run() so the new view is the one computed.
	 */
	class MultibrotListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			m.setDeg(paramG.getD());
			double minX=paramM.getMinX();
			double maxX=paramM.getMaxX();
			double minY=paramM.getMinY();
			double maxY=paramM.getMaxY();
			m.setAxes(minX, maxX, minY, maxY);
			m.run();
			MPane.repaint();
			m.repaint();
			
		}
		
	}
	
	/**
	 * setDegAndC runs before setAxes and run(), so the escape radius matches the new degree and c
	 * for this render.
	 */
	class JuliaListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			j.setDegAndC(paramG.getD(), paramJ.getCX(), paramJ.getCY());
			double minX=paramJ.getMinX();
			double maxX=paramJ.getMaxX();
			double minY=paramJ.getMinY();
			double maxY=paramJ.getMaxY();
			j.setAxes(minX, maxX, minY, maxY);
			j.run();
			JPane.repaint();
			j.repaint();
			
		}
		
	}
	
	/**
	 * Both renders happen one after the other in this handler, so the wait is the sum of the two.
	 */
	class GenListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			m.setDeg(paramG.getD());
			double minX=paramM.getMinX();
			double maxX=paramM.getMaxX();
			double minY=paramM.getMinY();
			double maxY=paramM.getMaxY();
			m.setAxes(minX, maxX, minY, maxY);
			m.run();
			MPane.repaint();
			m.repaint();
			
			j.setDegAndC(paramG.getD(), paramJ.getCX(), paramJ.getCY());
			minX=paramJ.getMinX();
			maxX=paramJ.getMaxX();
			minY=paramJ.getMinY();
			maxY=paramJ.getMaxY();
			j.setAxes(minX, maxX, minY, maxY);
			j.run();
			JPane.repaint();
			j.repaint();
			
		}
		
	}
	
	
	
	
	/**
	 * Resets both views to a square centred on 0 and writes the bounds back into the panes, so the
	 * fields hold the bounds that were drawn.
	 */
	class InitListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			m.setDeg(paramG.getD());
			// The Multibrot square spans plus or minus getModulus() + 0.01, read after setDeg has
			// been given the new degree.
			double intervalle=m.getModulus()+0.01;
			double minX=-intervalle;
			double maxX=intervalle;
			double minY=-intervalle;
			double maxY=intervalle;
			paramM.setAllAxes(minX, maxX, minY, maxY);
			m.setAxes(minX, maxX, minY, maxY);
			m.run();
			MPane.repaint();
			m.repaint();
			
			j.setDegAndC(paramG.getD(), paramJ.getCX(), paramJ.getCY());
			// The Julia square uses the escape radius with no margin; for degree 2 and c = i that
			// is max(1, 2) = 2, giving -2 to 2 on both axes.
			intervalle=j.getModulus();
			minX=-intervalle;
			maxX=intervalle;
			minY=-intervalle;
			maxY=intervalle;
			paramJ.setAllAxes(minX, maxX, minY, maxY);
			j.setAxes(minX, maxX, minY, maxY);
			j.run();
			JPane.repaint();
			j.repaint();
			
		}
		
	}
	
	/**
	 * Asks for a folder, not a file, and writes the Multibrot image there as a PNG; a cancelled
	 * dialog writes nothing.
	 */
	class SaveMListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			try{
				JFileChooser filechoose = new JFileChooser();
				filechoose.setCurrentDirectory(new File("."));
				filechoose.setDialogTitle("Enregistrer tous les exemples");
				filechoose.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				String approve="Enregistrer";
				int resultatEnregistrer=filechoose.showDialog(filechoose,approve);
				if (resultatEnregistrer==JFileChooser.APPROVE_OPTION){
					String chemin=filechoose.getSelectedFile().getAbsolutePath()+File.separator;
					// The name carries the degree, so only a picture of the same degree saved
					// into the same folder is replaced.
					ImageIO.write(m.getImage(), "PNG", new File(chemin+"M2DDeg" + m.getDegree() + ".PNG"));
				}
			}
			catch (IOException err){
				JOptionPane.showMessageDialog(null, "Erreur de Sauvegarde", "ERREUR", JOptionPane.ERROR_MESSAGE);
			}
			catch (NullPointerException err){
				// Any NullPointerException raised in the try block ends here and is shown as this
				// dialog rather than thrown on.
				JOptionPane.showMessageDialog(null, "Aucune Image de générer", "ERREUR", JOptionPane.ERROR_MESSAGE);
			}
		}			
	}

	
	/**
	 * Same folder dialog and error handling as SaveMListener, but the file name is built from the
	 * Julia panel's c and degree.
	 */
	class SaveJListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			try{
				JFileChooser filechoose = new JFileChooser();
				filechoose.setCurrentDirectory(new File("."));
				filechoose.setDialogTitle("Enregistrer tous les exemples");
				filechoose.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				String approve="Enregistrer";
				int resultatEnregistrer=filechoose.showDialog(filechoose,approve);
				if (resultatEnregistrer==JFileChooser.APPROVE_OPTION){
					String chemin=filechoose.getSelectedFile().getAbsolutePath()+File.separator;
					// The name carries c and the degree, so c = 0.0+1.0i at degree 3 gives
					// "J-0.0_1.0-2DDeg3.PNG".
					ImageIO.write(j.getImage(), "PNG", new File(chemin+"J-"+ j.getCX() + "_"+ j.getCY()+"-2DDeg" + j.getDegree() + ".PNG"));
				}
			}
			catch (IOException err){
				JOptionPane.showMessageDialog(null, "Erreur de Sauvegarde", "ERREUR", JOptionPane.ERROR_MESSAGE);
			}
			catch (NullPointerException err){
				JOptionPane.showMessageDialog(null, "Aucune Image de générer", "ERREUR", JOptionPane.ERROR_MESSAGE);
			}
		}			
	}
	
	
	/**
	 * Input handler for the Multibrot panel; only mouseClicked and mouseDragged act, and the other
	 * callbacks are empty.
	 */
	class MouseActionMultibrotListener implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener{
		
		private boolean juliaInAction=false;
		private int keyCode;	




		@Override
		public void mouseDragged(MouseEvent arg0) {
			// 15 px offset of the image inside the panel
			int pixH=arg0.getX()-15;
			int pixV=arg0.getY()-15;
			// Pixel to point as run() draws it: x = scaleX*pixH/dimX + minX, and row 0 is maxY.
			// With scale 4, dimX 640, minX -2 and pixH 320 this gives 0.
			double xCValue=m.getScaleX()*pixH/m.getDimX()+m.getMinX();
			double yCValue=m.getMaxY()-m.getScaleY()*pixV/m.getDimY();
			// c is handed to paramJ with setCTF and read back through getCX and getCY, so the
			// Julia panel uses the values the pane returns.
			paramJ.setCTF(xCValue, yCValue);
			j.setDegAndC(paramG.getD(), paramJ.getCX(), paramJ.getCY());
			// Each drag event resets the Julia view to plus or minus the escape radius and renders
			// the whole image again, one full render per event.
			double intervalle=j.getModulus();
			double minX=-intervalle;
			double maxX=intervalle;
			double minY=-intervalle;
			double maxY=intervalle;
			paramJ.setAllAxes(minX, maxX, minY, maxY);
			j.setAxes(minX, maxX, minY, maxY);
			j.run();
			JPane.repaint();
			j.repaint();
			
		}

		@Override
		public void mouseMoved(MouseEvent arg0) {
			

		
		}



		@Override
		public void mouseClicked(MouseEvent arg0) {
			// A left click only stores the picked c in paramJ; the Julia image changes at the next
			// generate, resize or drag.
			int button=arg0.getButton();
			
			if(button==MouseEvent.BUTTON1){
				int pixH=arg0.getX()-15;
				int pixV=arg0.getY()-15;
				// Same mapping as mouseDragged: with scaleY 4, maxY 2 and dimY 640, a click 175 px
				// down gives pixV 160 and y = 2 - 1 = 1.
				double xCValue=m.getScaleX()*pixH/m.getDimX()+m.getMinX();
				double yCValue=m.getMaxY()-m.getScaleY()*pixV/m.getDimY();
				paramJ.setCTF(xCValue, yCValue);
				
			}

				
			
		}



		@Override
		public void mouseEntered(MouseEvent arg0) {
						
		}



		@Override
		public void mouseExited(MouseEvent arg0) {
			
		}



		@Override
		public void mousePressed(MouseEvent arg0) {
			
		}



		@Override
		public void mouseReleased(MouseEvent arg0) {
			
		}



		@Override
		public void mouseWheelMoved(MouseWheelEvent arg0) {
		
			
		}



		@Override
		public void keyPressed(KeyEvent arg0) {
			
		}



		@Override
		public void keyReleased(KeyEvent arg0) {
			
		}



		@Override
		public void keyTyped(KeyEvent arg0) {
	
			
		}
		
		
	}

}
