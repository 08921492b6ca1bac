import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class JExtLib
{
    /*
	 * We open a file chosen in a dialog and get its contents, one line per row.
	 */		    
    	public String openFromFile()
    	{
        	String inputLine=""; 
        	JFileChooser fchooser = new JFileChooser();
        	fchooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        	
		if(fchooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			File inputFile = fchooser.getSelectedFile();

			try
			{	
				FileInputStream fstream = new FileInputStream(inputFile.getCanonicalPath());
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				String Line; 
			
				while ((Line = br.readLine()) != null)
				{
				      // Every line gets "\n" again, so the result always ends with a newline and
				      // line endings become "\n".
				      inputLine += Line+"\n";
				}
				in.close();
			}
			catch (Exception e) 
			{
				JOptionPane.showMessageDialog(null, e);
			}
		}
		else
		{
			return null;
		}		
		    
		// After a read error this is whatever was read before it, possibly "". Only cancelling the
		// dialog gives null.
		return inputLine;
    	}   	
    	
	/*
	 * Same thing but we open a named file .  
	 */	   
    	public String openFile(String namedInput)
    	{
		String inputLine=""; 		
		
		try
		{
			FileInputStream fstream = new FileInputStream(namedInput);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String Line; 
					
			while ((Line = br.readLine()) != null)
			{
				inputLine += Line+"\n";
			}
			in.close();
		}
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(null, e);
		}
		// After a read error this is whatever was read before it, or "" if the file could not be
		// opened.
		return inputLine;  		    
    	}		
	
	/*
	 * Saving to a file chosen in a dialog. 
	 */
	public void saveToFile(String outputLine)
	{
		FileWriter fwrite;
		BufferedWriter bwrite;
		
		JFileChooser fchooser = new JFileChooser();
		fchooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if(fchooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			
			String outFile = fchooser.getSelectedFile().getPath();
			try
			{
				fwrite= new FileWriter(outFile);
				bwrite= new BufferedWriter(fwrite);
				bwrite.write(outputLine+"\n");
				bwrite.close();
			}
			catch (Exception e) 
			{
				JOptionPane.showMessageDialog(null, e);
			}
		}
	}

	/*
	 * Saving to a named file.
	 */
	public void saveFile(String outFile,String outputLine)
	{
		BufferedWriter bwrite;



		try
		{
			bwrite= new BufferedWriter(new FileWriter(outFile));
			// FileWriter replaces any existing contents, and one extra newline is added at the
			// end.
			bwrite.write(outputLine+"\n");
			bwrite.close();

		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e);
		}
	}	
    	
	/*
	 * Function that runs defined application and waits to return if asked. 
	 * Arguments are split on spaces, but one in double quotes stays whole; the application's output is dropped.
	 */	
    	public void runFile(String RunCom,int waitFor)
    	{
        	try
        	{
			List<String> runArgs = new ArrayList<String>();
			// A quoted run matches as group 1 without its quotes; any other run of non-space
			// characters matches whole. For example, dvd-slideshow -o "/a b" gives [dvd-slideshow,
			// -o, /a b].
			Matcher runArg = Pattern.compile("\"([^\"]*)\"|\\S+").matcher(RunCom);
			while (runArg.find())
			{
				runArgs.add(runArg.group(1) != null ? runArg.group(1) : runArg.group());
			}
      	    		// Errors are merged into the output and both are discarded, so the child never
      	    		// stalls on a pipe nobody reads.
      	    		ProcessBuilder runBuilder = new ProcessBuilder(runArgs).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
      	    		
      	    		// 0 returns as soon as the process starts; 1 blocks the calling thread until
      	    		// it exits. Any other value never starts it.
      	    		switch (waitFor)
      	    		{
           			case 0  : 	runBuilder.start();		
          		       			break;
           			case 1 	: 	runBuilder.start().waitFor();
          		      			break;	 
			}
            	}
            	
            	catch (Exception e) 
	    	{
			JOptionPane.showMessageDialog(null, e);
	    	}
	}	
    
	/*
	 * Shows an open or save dialog and returns the full path of the chosen file, or null.
	 */		
	public String fullFilePath(String pathCode)
	{
		JFileChooser fpath = new JFileChooser();
    	 	fpath.setFileSelectionMode(JFileChooser.FILES_ONLY);
    	 	int fMessage=0;
    	 	if(pathCode.equals("OPEN_DIALOG")) { fMessage=fpath.showOpenDialog(null); }
    	 	if(pathCode.equals("SAVE_DIALOG")) { fMessage=fpath.showSaveDialog(null);}	
    	
		if(fMessage==JFileChooser.APPROVE_OPTION)
		{ 
   	 		return fpath.getSelectedFile().getPath();
		}
		else
		{ 
			return null;
		}
	}	

	/*
	 * Returns the parent directory of a path, or null.
	 */
	public String filePath(String fullPath)
	{
		if(fullPath!=null)
		{
			File fR = new File(fullPath);
			// This is null when the path has no parent part, for example a bare file name.
			return fR.getParent();
		}
		else
		{
			return null;
		}
	}

	/*
	 * Lists the names of the files in a directory, or null.
	 */
	public String[] allFilePaths(String dirPath)
	{
		if(dirPath!=null)
		{
			File fR = new File(dirPath);
			// These are names only, not full paths, in no fixed order. The result is null if
			// dirPath is not a readable directory.
			return fR.list();
		}
		else
		{
			return null;
		}
	}	
	
	/*
	 * Delete file passed as string - asks first if ask is 1. 
	 */
	public void deleteFile(String dFile,int ask)
	{
		File deletedF=new File(dFile);

		// Any value other than 0 or 1 deletes nothing. The result of delete() is not checked.
		switch (ask)
		{
			case 0  : 	deletedF.delete();
					break;

			case 1  : 	int askR=JOptionPane.showConfirmDialog(null, "Delete"+" "+dFile+" File ?","Warning!", JOptionPane.YES_NO_OPTION);

					if(askR==JOptionPane.YES_OPTION)
					{
						deletedF.delete();
					}
					break;

		}

	}
	
	/*
	 * Find a string in a JTextArea.
	 */
	public void findInFile(JTextArea findTHIS,String stringTHIS)
	{
   		findTHIS.requestFocusInWindow();
   		if(stringTHIS!=null)
   		{
      			// The search starts at the caret, and select moves the caret to the end of the
      			// match, so repeated calls step through the matches.
      			int pos = findTHIS.getText().indexOf(stringTHIS, findTHIS.getCaretPosition());
      			findTHIS.select(pos, pos + stringTHIS.length());
      
      			if(pos==-1)
      			{
         			// If nothing is found, the caret goes back to 0 so the next search starts from
         			// the top.
         			findTHIS.setCaretPosition(0);
      			}
		}
	}	
	
	/*
	 * Busy loop of (i+1)*(i+1) empty iterations.
	 */
	public void sleep(int i)
	{
		// For example, i=2 gives 9 iterations; a negative i gives none.
		for(int l=0;l<=i;l++)
		{
			for(int k=0;k<=i;k++){}
		}
	}
}
