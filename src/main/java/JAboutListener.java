/*
 * Forwards every action event it receives to the owning JVideoFun window's JAboutEvents handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JAboutListener implements ActionListener
{
	final JVideoFun  owner;
	    	
	JAboutListener(JVideoFun  o)
	{ 
		owner = o; 
	}    	

	public void actionPerformed(ActionEvent evt){ owner.JAboutEvents(evt); }		
}
