import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Permet de définir les paramètres génériques de notre image (hauteur, largeur
 * et degré de multibrot)
 */
public class ParamGenericPane extends JPanel {
    /**
     * uid panel Paramètres généraux !
     */
    private static final long serialVersionUID = 1L;
    private int heigth, width, degree; //variables de hauteur, largeur et degré
    private Border paramGeneric; //border "paramètres génériques"

    //paramètres de générations de l'image
    private JLabel hauteurLabel, largeurLabel, degreeLabel;
    private JTextField hauteurTF, largeurTF, degreeTF;

    // Constructeur
    public ParamGenericPane() {
        // These defaults match the initial size and degree in Multibrot.
        heigth = 640;
        width = 640;
        degree = 2;

        set(); //plaçage des JComponents
    }

    /**
     * Paramètres spécifiant la disposition des JComponents
     */
    private void set() {
        // Location and dimension
        setPreferredSize(new Dimension(150, 250));

        // Border
        paramGeneric = BorderFactory.createTitledBorder("Paramètres généraux");
        setBorder(paramGeneric);

        hauteurLabel = new JLabel("Heigth: ");
        largeurLabel = new JLabel("Width: ");
        degreeLabel = new JLabel("Polynomial degree: ");

        //on règle le TextField en dimension 100*25
        hauteurTF = new JTextField("640");
        hauteurTF.setPreferredSize(new Dimension(100, 25));
        // Height and width cannot be edited; only the degree field accepts input.
        hauteurTF.setEnabled(false);

        largeurTF = new JTextField("640");
        largeurTF.setPreferredSize(new Dimension(100, 25));
        largeurTF.setEnabled(false);

        degreeTF = new JTextField("2");
        degreeTF.setPreferredSize(new Dimension(100, 25));

        //On place le tout
        add(hauteurLabel);
        add(hauteurTF);

        add(largeurLabel);
        add(largeurTF);

        add(degreeLabel);
        add(degreeTF);
    }


    /**
     * get hauteur (heigth)
     *
     * @return h
     */
    public int getH() {
        // This returns the stored value, not the text of the field.
        return heigth;
    }

    /**
     * get largeur (width)
     *
     * @return w
     */
    public int getW() {
        return width;
    }

    /**
     * get degré du multibrot
     *
     * @return d
     */
    public int getD() {
        // The typed degree goes through setD, which refuses one below 2 and keeps the last valid
        // one. Text that is not an integer throws NumberFormatException.
        setD(Integer.parseInt(degreeTF.getText())); //récup le degre
        return degree;
    }

    /**
     * get hauteur (TextField)
     *
     * @return text_heigth
     */
    public JTextField getHTextField() {
        return hauteurTF;
    }

    /**
     * get largeur (TextField)
     *
     * @return text_width
     */
    public JTextField getWTextField() {
        return largeurTF;
    }

    /**
     * get degré (TextField)
     *
     * @return text_degree
     */
    public JTextField getDTextField() {
        return degreeTF;
    }

    /**
     * set hauteur (heigth)
     *
     * @param heigth
     */
    public void setH(int heigth) {
        this.heigth = heigth;
    }

    /**
     * set largeur (width)
     *
     * @param width
     */
    public void setW(int width) {
        this.width = width;
    }

    /**
     * set degré
     *
     * @param degree
     */
    public void setD(int degree) {
        // A value below 2 keeps the previous degree and shows a dialog. Passing null as the parent
        // centers the dialog on the screen.
        if (degree >= 2)
            this.degree = degree;
        else { //si le degré est inférieur à 2, on envoie une erreur
            JOptionPane.showMessageDialog(null,
                    "Le degré du polynôme est inférieur à deux. Corriger!"
            );
        }
    }
}
