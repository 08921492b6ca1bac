import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

/*
 * Answers the real dialogs that the tests' clicks open, and closes every window after each test.
 */
abstract class Dialogs
{
	/*
	 * All components below c, in the order they were added.
	 */
	static List<Component> all(Container c)
	{
		List<Component> list = new ArrayList<>();
		for(Component k : c.getComponents())
		{
			list.add(k);
			// Goes depth-first, so each container comes just before its own children.
			if(k instanceof Container) { list.addAll(all((Container) k)); }
		}
		return list;
	}

	static <T> T nth(Container c, Class<T> type, int n)
	{
		// Counts from 0 and gives null when fewer than n+1 components match.
		return all(c).stream().filter(type::isInstance).map(type::cast).skip(n).findFirst().orElse(null);
	}

	/*
	 * Runs action on the event thread and answers each dialog it shows in turn: a file chooser with a File
	 * (null cancels), an option pane with its input or its value. Returns the panes' messages once action has ended.
	 */
	static List<Object> answer(Runnable action, Object... answers) throws Exception
	{
		CountDownLatch done = new CountDownLatch(1);
		List<Object> messages = new ArrayList<>();
		// Uses invokeLater so this thread stays free to answer the modal dialogs that block
		// action.
		SwingUtilities.invokeLater(() -> { try { action.run(); } finally { done.countDown(); } });
		for(Object a : answers)
		{
			Window dialog = null;
			// Polls every 50 ms, 200 times, so it waits about 10 seconds for each dialog.
			for(int t = 0; dialog == null && t < 200; t++)
			{
				Thread.sleep(50);
				dialog = Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().orElse(null);
			}
			assertNotNull(dialog, "no dialog to answer with " + a);
			JFileChooser chooser = nth(dialog, JFileChooser.class, 0);
			JOptionPane pane = nth(dialog, JOptionPane.class, 0);
			// The answer is given on the event thread, as Swing components expect.
			SwingUtilities.invokeAndWait(() ->
			{
				if(chooser != null && a == null) { chooser.cancelSelection(); }
				else if(chooser != null) { chooser.setSelectedFile((File) a); chooser.approveSelection(); }
				else
				{
					messages.add(pane.getMessage());
					// Setting the value closes the pane, so the input must be set first to be
					// read.
					if(pane.getWantsInput()) { pane.setInputValue(a); pane.setValue(JOptionPane.OK_OPTION); }
					else { pane.setValue(a); }
				}
			});
		}
		// If action shows more dialogs than answers were given, it stays blocked and this fails
		// after 20 seconds.
		assertTrue(done.await(20, TimeUnit.SECONDS), "still running, or asking more");
		return messages;
	}

	@AfterEach
	void closeAll() throws Exception
	{
		// Disposes every window, so no frame or dialog from one test is found by the next.
		SwingUtilities.invokeAndWait(() -> { for(Window w : Window.getWindows()) { w.dispose(); } });
	}
}
