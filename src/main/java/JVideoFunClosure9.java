import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JVideoFunClosure9 implements ActionListener
{
	final JVideoFun  owner;
	    	
	JVideoFunClosure9(JVideoFun  o)
	{ 
		owner = o; 
	}    	

	public void actionPerformed(ActionEvent evt){ owner.JAboutEvents(evt); }		
}
