/*
 * Tests start the JVideoFun window as its main does, find its fields by their position, and click
 * its buttons by label. Meanwhile answer replies to the file choosers and input panes that each
 * click opens. The checks look at the name field, the list area, the command line and the files
 * written into a temp folder. Creating a video runs the dvd-slideshow tool and waits for its child
 * processes. Exiting is tried in a child JVM that runs this class's own main.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JVideoFunTest extends Dialogs
{
	@TempDir
	Path dir;

	JFrame window;
	JTextField name;
	JTextField commandLine;
	JTextArea files;

	/*
	 * Starts the program as its main does and finds its shown window.
	 */
	static JFrame start()
	{
		JVideoFun.main(new String[0]);
		// The title picks the program's frame out of any others, and get throws if no such frame
		// is showing.
		return (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && f.getTitle().equals("JVideoFun v1.2")).findFirst().get();
	}

	static JButton button(JFrame w, String text)
	{
		return all(w.getContentPane()).stream().filter(k -> k instanceof JButton && text.equals(((JButton) k).getText())).map(k -> (JButton) k).findFirst().get();
	}

	void startWindow()
	{
		window = start();
		// Found in component order: the first text field holds the slideshow name, the second the
		// command line, and the first text area the list.
		name = nth(window, JTextField.class, 0);
		commandLine = nth(window, JTextField.class, 1);
		files = nth(window, JTextArea.class, 0);
	}

	void click(String text, Object... answers) throws Exception
	{
		answer(() -> button(window, text).doClick(), answers);
	}

	@Test
	void startShowsWindowWithDefaultName()
	{
		startWindow();
		assertEquals("noname.ssv", name.getText());
	}

	@Test
	void newSlideshowNamesListAndOutputFolder() throws Exception
	{
		startWindow();
		files.setText("old.png:1\n");
		// The chosen path has no extension, yet the name gains .ssv, the list empties and the
		// command line writes into the chosen folder, quoted.
		click("New Slideshow", dir.resolve("show").toFile());
		assertEquals(dir.resolve("show.ssv").toString(), name.getText());
		assertEquals("", files.getText());
		assertEquals("dvd-slideshow -o \"" + dir + "\"", commandLine.getText());
		// Cancelling clears the name but keeps the earlier command line.
		click("New Slideshow", (Object) null);
		assertEquals("", name.getText());
		assertEquals("dvd-slideshow -o \"" + dir + "\"", commandLine.getText());
	}

	@Test
	void openSlideshowLoadsList() throws Exception
	{
		Path show = Files.writeString(dir.resolve("show.ssv"), "a.png:2\nfadein:1\n");
		startWindow();
		click("Open Slideshow", show.toFile());
		assertEquals("a.png:2\nfadein:1\n", files.getText());
		assertEquals(show.toString(), name.getText());
		assertEquals("dvd-slideshow -o \"" + dir + "\"", commandLine.getText());
	}

	@Test
	void addNewFileAddsEveryFileOfFolderAndSaves() throws Exception
	{
		Path images = Files.createDirectory(dir.resolve("images"));
		Files.createFile(images.resolve("a.png"));
		Files.createFile(images.resolve("b.png"));
		startWindow();
		name.setText(dir.resolve("show.ssv").toString());
		// Choosing b.png adds every file in its folder, each with the duration typed into the next
		// pane. Sets are compared because the folder's listing order is not fixed.
		click("Add New File", images.resolve("b.png").toFile(), "3");
		assertEquals(Set.of(images + "/a.png:3", images + "/b.png:3"), Set.of(files.getText().split("\n")));
		// The list is saved to the named file with a final newline.
		assertEquals(files.getText() + "\n", Files.readString(dir.resolve("show.ssv")));

		// A null duration cancels that pane. Then, with an empty name, the click must end without
		// any dialog to answer, and the list keeps its two lines.
		click("Add New File", images.resolve("b.png").toFile(), null);
		name.setText("");
		click("Add New File");
		assertEquals(2, files.getText().split("\n").length);
	}

	@Test
	void imageEffectsAddEffectLine() throws Exception
	{
		startWindow();
		JComboBox<?> effects = nth(window, JComboBox.class, 0);
		// Selecting an effect asks for a duration and adds "effect:duration". A cancelled pane
		// adds nothing, and "none" asks nothing.
		answer(() -> effects.setSelectedItem("fadein"), "2");
		assertEquals("fadein:2\n", files.getText());
		answer(() -> effects.setSelectedItem("crossfade"), (Object) null);
		answer(() -> effects.setSelectedItem("none"));
		assertEquals("fadein:2\n", files.getText());
	}

	@Test
	void createVideoRunsDvdSlideshow() throws Exception
	{
		startWindow();
		name.setText(dir.resolve("empty.ssv").toString());
		// With an empty list the click must write no file and start no child process.
		click("Create Video");
		assertFalse(Files.exists(dir.resolve("empty.ssv")));
		assertEquals(0, ProcessHandle.current().children().count());

		Path shows = Files.createDirectory(dir.resolve("my shows"));
		click("New Slideshow", shows.resolve("show").toFile());
		for(String image : new String[] { "a.png", "b.png" })
		{
			// These are real 320×240 PNG images, since the tool reads them to make the video.
			ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", shows.resolve(image).toFile());
			files.append(shows.resolve(image) + ":1\n");
		}
		click("Create Video");
		assertEquals(files.getText() + "\n", Files.readString(shows.resolve("show.ssv")));
		// Each child the click started gets up to 180 seconds. The video is then expected beside
		// the list, named after it with .vob added.
		for(ProcessHandle p : ProcessHandle.current().children().toList()) { p.onExit().get(180, TimeUnit.SECONDS); }
		assertTrue(Files.size(shows.resolve("show.ssv.vob")) > 0);
	}

	/*
	 * Ending the program is tried in a child JVM, so that the test's own JVM goes on.
	 */
	static void endsProgram(String how) throws Exception
	{
		// Runs this class's main in a fresh JVM on the same class path, so ending the program
		// leaves the test JVM running.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "JVideoFunTest", how).inheritIO().start();
		try
		{
			// Exit value 0 means the program ended by itself. destroyForcibly stops a child that
			// is still hanging.
			assertTrue(child.waitFor(30, TimeUnit.SECONDS), "program still running");
			assertEquals(0, child.exitValue());
		}
		finally { child.destroyForcibly(); }
	}

	public static void main(String[] args) throws Exception
	{
		JFrame w = start();
		SwingUtilities.invokeAndWait(() ->
		{
			// Runs on the event thread, either clicking the exit button or sending the frame a
			// window-closing event.
			if(args[0].equals("button")) { button(w, "Exit JVideoFun").doClick(); }
			else { w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)); }
		});
	}

	@Test
	void exitButtonEndsProgram() throws Exception
	{
		endsProgram("button");
	}

	@Test
	void closingWindowEndsProgram() throws Exception
	{
		endsProgram("close");
	}
}
