/*
 * Shows a titled panel for the four bounds of a region, entered as text in labelled fields on a
 * grid. The getters parse the current field text whenever they are called. Three setters write
 * doubles back into the fields with the same shortening rule: one sets min X and max Y, another
 * sets max X and min Y, and the third sets all four bounds.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class ParamMultibrotPane extends JPanel {
	
	//Attributs
	private double minX = -2, maxX = 2, minY = -2, maxY = 2;
	private Border paramMultibrot;	
	private JLabel minXLabel, maxXLabel, minYLabel, maxYLabel;
	private JTextField minXTF, maxXTF, minYTF, maxYTF;
	
	
	//Constructeur
	public ParamMultibrotPane() {
		
		//Implementation
		this.set();
	}
	
	//Methodes
	private void set(){
		//Pane attributes
		this.setPreferredSize(new Dimension(640, 100));
		paramMultibrot = BorderFactory.createTitledBorder("Paramètres Multibrot");
		this.setBorder(paramMultibrot);
		this.setLayout(new GridBagLayout());
		
		// The same constraints object is reused for each add, because GridBagLayout copies it when
		// a component is added.
		GridBagConstraints gbC = new GridBagConstraints();
		
		//Label et textField
		
		minXLabel = new JLabel("min X: ");
		maxXLabel = new JLabel("max X: ");
		minYLabel = new JLabel("min Y: ");
		maxYLabel = new JLabel("max Y: ");
		
		minXTF = new JTextField("-2");
		minXTF.setPreferredSize(new Dimension(120, 20));
		maxXTF = new JTextField("2");
		maxXTF.setPreferredSize(new Dimension(120, 20));
		minYTF = new JTextField("-2");
		minYTF.setPreferredSize(new Dimension(120, 20));
		maxYTF = new JTextField("2");
		maxYTF.setPreferredSize(new Dimension(120, 20));
		
		// Labels sit in columns 0 and 3, with their fields in columns 1 and 4. Row 0 holds the
		// minimum of each axis and row 1 the maximum.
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
	}
	
	//Getters & Setters
	//... of X
	public double getMinX(){
		// The field text is parsed on each call, so invalid or empty text makes this throw
		// NumberFormatException rather than return a stored value.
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
	//... of min X and max Y
	public void setAxes(double miX, double mxY){
		String minXValue = "" + miX;
		String maxYValue = "" + mxY;
		// Strings over 10 characters lose their last 5, e.g. 0.123456789012 becomes 0.1234567, so
		// the field can show a cut value. A string with an exponent is kept whole.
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
	}
	//... of max X and min Y
	public void setAxesT(double mxX, double miY){
		// Uses the same rule as setAxes. For instance, 1.2345678901 (12 characters) is written as
		// 1.2345678, and a string containing E is written in full.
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
	//... of all axes
	public void setAllAxes(double miX, double mxX, double miY, double mxY){
		// Does the same work as setAxes followed by setAxesT, writing all four fields in one call.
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
