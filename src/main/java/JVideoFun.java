/*
 * Builds a fixed-layout Swing window for composing a slideshow list, where each text line is an
 * image path or an effect name, followed by a colon and a duration in milliseconds. Three text
 * components hold all shared state: JVName holds the list file path, JFiles the list text, and
 * JCommandLine the command that renders it. New and Open set the file path and a dvd-slideshow
 * command aimed at that file's directory. Add and the effect selector append lines, and Create
 * saves the list and launches the command with the list path appended.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class JVideoFun extends JFrame
{
    	/**
    	 * The visible window; every component is added to this frame rather than to the JVideoFun
    	 * instance itself.
    	 */
    	private JFrame			JFrame1;
    	private static String[]		Args1;
    
    	private JComboBox 	JEffects;
    	private JScrollPane 	JFilesScroll;
	
	private JTextArea	JFiles;
	
	private JTextField	JVName;
	private JTextField	JCommandLine;
	
	private JLabel JName;
	private JLabel JEffectLabel;
	private JLabel JCommandLineLabel;
	private JLabel JAbout;
	
	private JButton JAddFileButton;
	private JButton JCreateButton;
	private JButton JExitButton;
	private JButton JNewVideoButton;
	private JButton JOpenButton;
	
	public JVideoFun()
	{
		JFrame1 = new JFrame();
		
        	JFrame1.setTitle("JVideoFun v1.2");
        	// A null layout places each component at the pixel bounds given by its setBounds call,
        	// so the frame is made non-resizable below.
        	JFrame1.setLayout(null);
        
		JName = new JLabel();
        	JName.setText("Slideshow Source:");
        	JName.setBounds(11, 46, 119, 25);
        	JFrame1.add(JName);
        
		JEffectLabel =  new JLabel();
        	JEffectLabel.setText("Image Effects:");
        	JEffectLabel.setBounds(470, 46, 127, 25);
        	JFrame1.add(JEffectLabel);
        
		JCommandLineLabel =  new JLabel();
        	JCommandLineLabel.setText("Command Line:");
        	JCommandLineLabel.setBounds(13, 382, 105, 25);
        	JFrame1.add(JCommandLineLabel);
        
		JAbout =  new JLabel();
        	JAbout.setText("Contact: author@mail.example");
        	JAbout.setBounds(378, 382, 210, 20);
        	JFrame1.add(JAbout);
       
		JVName = new JTextField();
        	// A relative default name, so saving before New or Open writes noname.ssv in the
        	// process's working directory.
        	JVName.setText("noname.ssv");
        	JVName.addActionListener(new ActionListener()
        	{
                public void actionPerformed(ActionEvent evt)
                {
                    JVNameEvents(evt);
                }
        	});
        	JVName.setBounds(11, 69, 451, 25);
        	JFrame1.add(JVName);
        
        
		JFiles = new JTextArea("");
        	JFilesScroll = new JScrollPane(JFiles);
        
		
        	JFilesScroll.setBounds(11, 98, 576, 279);
        	JFrame1.add(JFilesScroll);
               		            		
        	JAddFileButton = new JButton();
        	JAddFileButton.setText("Add New File");
        	JAddFileButton.addActionListener(new ActionListener() 
        	{
            		public void actionPerformed(ActionEvent evt)
            		{
                			JAddFileButtonEvents(evt);
		            		
            		}
        	});
        	JAddFileButton.setBounds(304, 9, 142, 30);
        	JFrame1.add(JAddFileButton);
        
		JCreateButton = new JButton();
        	JCreateButton.setText("Create Video");
        	JCreateButton.addActionListener(new ActionListener() 
        	{
            		public void actionPerformed(ActionEvent evt) 
            		{
                			JCreateButtonEvents(evt);
            		}
        	});
        	JCreateButton.setBounds(449, 9, 142, 30);
        	JFrame1.add(JCreateButton);
        
		JExitButton = new JButton();
        	JExitButton.setText("Exit JVideoFun");
        	JExitButton.setBounds(447, 405, 141, 30);
        	JFrame1.add(JExitButton);
        	JExitButton.addActionListener(new ActionListener() 
        	{
             		public void actionPerformed(ActionEvent evt)
            		{
                			JExitButtonEvents(evt);
            		}
        	});
        
		JNewVideoButton = new JButton();
        	JNewVideoButton.setText("New Slideshow");
        	JNewVideoButton.addActionListener(new ActionListener() 
        	{
            		public void actionPerformed(ActionEvent evt) 
            		{
                			JNewVideoButtonEvents(evt);
            		}
        	});
        	JNewVideoButton.setBounds(11, 9, 144, 30);
        	JFrame1.add(JNewVideoButton);
        
		String[] effects = { "none", "fadein", "crossfade", "fadeout"};
        	// The item listener also fires on deselection; JEffectsEvents filters those events
        	// out.
        	JEffects = new JComboBox(effects);  
        	JEffects.setMaximumRowCount(5);
        	JEffects.addItemListener(new ItemListener() 
        	{
            		public void itemStateChanged(ItemEvent e) 
            		{
                			JEffectsEvents(e);
            		} 
        	});
        	JEffects.setBounds(469, 69, 119, 24);
		JFrame1.add(JEffects); 
        
		JOpenButton = new JButton();
        	JOpenButton.setText("Open Slideshow");
        	JOpenButton.addActionListener(new ActionListener() 
        	{
            		public void actionPerformed(ActionEvent evt) 
            		{
                			JOpenButtonEvents(evt);
            		}
        	});
        	JOpenButton.setBounds(158, 9, 143, 30);
        	JFrame1.add(JOpenButton);
        
		JCommandLine = new JTextField("");
        	JCommandLine.addActionListener(new ActionListener() 
        	{
            		public void actionPerformed(ActionEvent evt) 
            		{
                			JCommandLineEvents(evt);
            		}
        	});
        	JCommandLine.setBounds(12, 408, 429, 25);
        	JFrame1.add(JCommandLine);

        	JFrame1.setResizable(false);
        	JFrame1.setBounds(336, 272, 607, 479);
        	JFrame1.setVisible(true);
    	}

    	public static void main(String[] args)
    	{
		Args1 = args;
        	JVideoFun JVideoFun1 = new JVideoFun();
        	// Closing the window ends the program; this is set on JFrame1 because that is the
        	// frame shown.
        	JVideoFun1.JFrame1.setDefaultCloseOperation(EXIT_ON_CLOSE);
    	}
    
    	public void JAddFileButtonEvents(ActionEvent evt)
    	{
		// Nothing happens without a list file name, because the new lines are saved to that path
		// at the end.
		if(!JVName.getText().isEmpty())
		{
        		JExtLib myLib = new JExtLib();
        		// The user picks any one file, only its directory is kept, and every name in that
        		// directory is added. Cancelling yields a null path, a null directory and a null
        		// list, so the method returns before asking for a duration.
        		String fp1 = myLib.filePath(myLib.fullFilePath("OPEN_DIALOG"));
        		String[] list1 = myLib.allFilePaths(fp1);
        		String  timeIN;
        		
			if(list1==null)
			{
				return;
			}
			else
			{
				timeIN = JOptionPane.showInputDialog(null, "Enter image duration (In ms)");
			}
			if(timeIN==null){ return; }
        		
			// Each entry gets the same duration. For example, directory /pics holding a.jpg and
			// b.jpg with 3000 appends /pics/a.jpg:3000 and /pics/b.jpg:3000; subdirectory names
			// are appended the same way.
			for(int i=0;i<=list1.length-1;i++)
        		{
            			if(list1[i]==""){ return; }
				JFiles.append(fp1+"/"+list1[i]+":"+timeIN+"\n");       		
        		}
        		// Saves the whole list at once, replacing the file's contents.
        		myLib.saveFile(JVName.getText(),JFiles.getText());
        	}
    	}
	
    	public void JCreateButtonEvents(ActionEvent evt)
    	{
		if(!JFiles.getText().isEmpty())
        	{
			JExtLib myLib = new JExtLib();
			// Saved before launching so the command reads the list as it is shown.
			myLib.saveFile(JVName.getText(),JFiles.getText());
			// The list path is wrapped in quotes so runFile keeps a path with spaces as one
			// argument; wait flag 0 returns without waiting for the command to finish.
			myLib.runFile(JCommandLine.getText()+" \""+JVName.getText()+"\"",0);
		}
    	}
    
    	public void JExitButtonEvents(ActionEvent evt)
    	{
		System.exit(0);
    	}
    
    	public void JNewVideoButtonEvents(ActionEvent evt)
    	{
         	// Both fields are cleared before the dialog, so cancelling leaves an empty list name,
         	// and Add New File does nothing until one is set.
         	JFiles.setText("");
        	JVName.setText("");
		
        	JExtLib myLib = new JExtLib();
        	String fp1 = myLib.fullFilePath("SAVE_DIALOG");
		if(fp1==null){ return; }
        	// A chosen path /home/user/show gives list /home/user/show.ssv and command
        	// dvd-slideshow -o "/home/user".
        	JVName.setText(fp1+".ssv");
		fp1 = myLib.filePath(fp1);
		JCommandLine.setText("dvd-slideshow -o \""+fp1+"\"");
    	}
    
    	public void JEffectsEvents(ItemEvent evt)
    	{
        	int state;
		state = evt.getStateChange();
        	String timeIN ="";
		String item = (String)JEffects.getSelectedItem();
        	// Only selection events prompt, and choosing none adds nothing.
        	if(state == ItemEvent.SELECTED && item != "none")
        	{
            		timeIN = JOptionPane.showInputDialog(null, "Enter "+item+" duration (In ms)");
			// Cancel returns null and leaves the list unchanged; an empty entry still appends a
			// line such as fadein: with no duration.
			if(timeIN==null){ return; }
        		JFiles.append(item+":"+timeIN+"\n"); 
        	}
    	}
    
    	public void JOpenButtonEvents(ActionEvent evt)
    	{
        	JExtLib myLib = new JExtLib();
		
        	String fullPath = myLib.fullFilePath("OPEN_DIALOG");
        	if(fullPath!=null)
        	{
			// The opened path is used as is, without adding .ssv, so later saves overwrite that
			// same file.
			JVName.setText(fullPath);
            		// openFile ends every line with a newline, so later appends start on a fresh
            		// line.
            		JFiles.setText(myLib.openFile(fullPath));
			fullPath = myLib.filePath(fullPath);
			JCommandLine.setText("dvd-slideshow -o \""+fullPath+"\"");
        	}
    	}
    
    	/**
    	 * Pressing Enter in the command field has no effect; the command text is read only when
    	 * Create Video is pressed.
    	 */
    	public void JCommandLineEvents(ActionEvent evt){}
	
	public void JCommandLineLabelEvents(ActionEvent evt){}
	public void JNameEvents(ActionEvent evt){}
	public void JEffectLabelEvents(ActionEvent evt){}
	public void JVNameEvents(ActionEvent evt){}
	public void JFilesEvents(ActionEvent evt){}
	public void JFilesLabelEvents(ActionEvent evt){}
	public void JAboutEvents(ActionEvent evt){}
	
}
