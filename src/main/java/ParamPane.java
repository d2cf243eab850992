/*
 * Assembles the parameter area with BorderLayout: a ParamGenericPane at the top, the Multibrot
 * bound fields in the centre, and a calculate button at the bottom. The button sits inside its own
 * line-axis panel.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ParamPane extends JPanel{
	
	//Attributs
	
	
	private ParamGenericPane paramGPane;
	private ParamMultibrotPane paramMPane;
	private JButton calculate;
	
	/**
	 * Constructeur
	 */
	public ParamPane() {
		this.set();
	}
	
	private void set(){
		
		//Pane attributes
		
		this.setPreferredSize(new Dimension(600,250));
		// BorderLayout gives the centre region any leftover height, so the Multibrot pane grows
		// while the top and bottom keep their preferred heights.
		this.setLayout(new BorderLayout());
		calculate = new JButton("calculate");
		JPanel calcPanel = new JPanel();
		calcPanel.setLayout(new BoxLayout(calcPanel, BoxLayout.LINE_AXIS));
		calcPanel.add(calculate);
		paramGPane = new ParamGenericPane();
		paramMPane = new ParamMultibrotPane();
		this.add(paramGPane, BorderLayout.NORTH);
		this.add(paramMPane, BorderLayout.CENTER);
		this.add(calcPanel, BorderLayout.SOUTH);
		
		
		
	}
	

}
