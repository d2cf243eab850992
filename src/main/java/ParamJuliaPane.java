/*
 * Shows a titled panel where the user types six numbers: the X and Y bounds of a region and the
 * two coordinates of C. Each label sits on a grid beside its text field. The getters read and
 * parse the field text on every call, so they always see the latest edit. The setters go the other
 * way, turning doubles into text and shortening long decimal strings before writing them into the
 * fields.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class ParamJuliaPane extends JPanel{

	//Attributs
	private double minX = -2, maxX = 2, minY = -2, maxY = 2;
	private double cX = 1, cY = 0;
	private Border paramJulia;	
	private JLabel minXLabel, maxXLabel, minYLabel, maxYLabel;
	private JLabel cXLabel, cYLabel;
	private JTextField minXTF, maxXTF, minYTF, maxYTF;
	private JTextField cXTF, cYTF;


	//Constructeur
	public ParamJuliaPane() {

		//Implementation
		this.set();
	}

	//Methodes
	private void set(){
		
		//Pane attributes
		this.setPreferredSize(new Dimension(640, 100));
		paramJulia = BorderFactory.createTitledBorder("Paramètres Multibrot");
		this.setBorder(paramJulia);
		this.setLayout(new GridBagLayout());

		// One constraints object is reused for every add. GridBagLayout copies the constraints on
		// each add, so changing gridx and gridy afterwards does not move components already
		// placed.
		GridBagConstraints gbC = new GridBagConstraints();

		//Label et textField

		minXLabel = new JLabel("min X: ");
		maxXLabel = new JLabel("max X: ");
		minYLabel = new JLabel("min Y: ");
		maxYLabel = new JLabel("max Y: ");
		cXLabel = new JLabel("C x-coordinate: ");
		cYLabel = new JLabel("C y-coordinate: ");

		minXTF = new JTextField("-2");
		minXTF.setPreferredSize(new Dimension(110, 20));
		maxXTF = new JTextField("2");
		maxXTF.setPreferredSize(new Dimension(110, 20));
		minYTF = new JTextField("-2");
		minYTF.setPreferredSize(new Dimension(110, 20));
		maxYTF = new JTextField("2");
		maxYTF.setPreferredSize(new Dimension(110, 20));
		cXTF = new JTextField("0");
		cXTF.setPreferredSize(new Dimension(130, 20));
		cYTF = new JTextField("1");
		cYTF.setPreferredSize(new Dimension(130, 20));

		// Equal weights share any extra space across all cells. Labels go in columns 0, 3 and 6,
		// each with its field in the next column. Row 0 holds min X, min Y and C x; row 1 holds
		// max X, max Y and C y.
		gbC.weightx = 0.5;
		gbC.weighty = 0.5;
		gbC.gridx = 0;
		gbC.gridy = 0;
		this.add(minXLabel, gbC);
		gbC.gridx = 1;
		gbC.gridy = 0;
		this.add(minXTF, gbC);
		gbC.gridx = 0;
		gbC.gridy = 1;
		this.add(maxXLabel, gbC);
		gbC.gridx = 1;
		gbC.gridy = 1;
		this.add(maxXTF, gbC);
		gbC.gridx = 3;
		gbC.gridy = 0;
		this.add(minYLabel, gbC);
		gbC.gridx = 4;
		gbC.gridy = 0;
		this.add(minYTF, gbC);
		gbC.gridx = 3;
		gbC.gridy = 1;
		this.add(maxYLabel, gbC);
		gbC.gridx = 4;
		gbC.gridy = 1;
		this.add(maxYTF, gbC);
		gbC.gridx = 6;
		gbC.gridy = 0;
		this.add(cXLabel, gbC);
		gbC.gridx = 7;
		gbC.gridy = 0;
		this.add(cXTF, gbC);
		gbC.gridx = 6;
		gbC.gridy = 1;
		this.add(cYLabel, gbC);
		gbC.gridx = 7;
		gbC.gridy = 1;
		this.add(cYTF, gbC);

	}

	//Getters & Setters
	//... of X
	public double getMinX(){
		// The text is parsed at call time. Empty or non-numeric text throws NumberFormatException,
		// so callers must cope with a field the user has left invalid.
		return Double.parseDouble(minXTF.getText());
	}
	public double getMaxX(){
		return Double.parseDouble(maxXTF.getText());
	}
	//... of Y
	public double getMinY(){
		return Double.parseDouble(minYTF.getText());
	}
	public double getMaxY(){
		return Double.parseDouble(maxYTF.getText());
	}
	//... of C
	public double getCX(){
		return Double.parseDouble(cXTF.getText());
	}
	public double getCY(){
		return Double.parseDouble(cYTF.getText());
	}
	/**
	 * Writes C back into its fields. A string over 10 characters loses its last 5, e.g.
	 * 0.123456789012 (14 characters) becomes 0.1234567; digits are cut, not rounded. A string
	 * with an exponent, such as 4.99999999998835E-5, is kept whole.
	 */
	public void setCTF(double cX, double cY){
		// String concatenation gives the Double.toString form, so 0.5 becomes "0.5" and very small
		// values use the E notation that the checks below test for.
		String cXValue = "" + cX;
		String cYValue = "" + cY;
		if(cXValue.length() <= 10 || cXValue.contains("E")){
			this.cXTF.setText(cXValue);
		}
		else{
			this.cXTF.setText(cXValue.substring(0, cXValue.length()-5));
		}
		if(cYValue.length() <= 10 || cYValue.contains("E")){
			this.cYTF.setText(cYValue);
		}
		else{
			this.cYTF.setText(cYValue.substring(0, cYValue.length()-5));
		}
	}
	//... of all axes
	public void setAllAxes(double miX, double mxX, double miY, double mxY){

		// Applies the same shortening rule as setCTF to each bound. For example, -0.12345678 (11
		// characters) becomes -0.123. Exponent strings are left whole because cutting their tail
		// would remove exponent digits and change the magnitude.
		String minXValue = "" + miX;
		String maxYValue = "" + mxY;
		if(minXValue.length() <= 10 || minXValue.contains("E")){
			this.minXTF.setText(minXValue);
		}
		else{
			this.minXTF.setText(minXValue.substring(0, minXValue.length()-5));
		}
		if(maxYValue.length() <= 10 || maxYValue.contains("E")){
			this.maxYTF.setText(maxYValue);
		}
		else{
			this.maxYTF.setText(maxYValue.substring(0, maxYValue.length()-5));
		}
		// Each field is converted and written on its own, so the order of these four writes does
		// not matter.
		String maxXValue = "" + mxX;
		String minYValue = "" + miY;

		if(maxXValue.length() <= 10 || maxXValue.contains("E")){
			this.maxXTF.setText(maxXValue);
		}
		else{
			this.maxXTF.setText(maxXValue.substring(0, maxXValue.length()-5));
		}
		if(minYValue.length() <= 10 || minYValue.contains("E")){
			this.minYTF.setText(minYValue);
		}
		else{
			this.minYTF.setText(minYValue.substring(0, minYValue.length()-5));
		}
	}
}
