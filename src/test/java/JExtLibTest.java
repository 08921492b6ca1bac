/*
 * Tests drive the JExtLib file and text helpers through the real Swing dialogs they open, using
 * answer to pick files or press option buttons. Each test works in its own temporary folder. A
 * method's return value is caught in got on the event thread and then checked on the test thread
 * once answer has returned.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JExtLibTest extends Dialogs
{
	@TempDir
	Path dir;

	JExtLib lib = new JExtLib();
	/**
	 * A one-slot array lets the lambda that runs on the event thread store a result. answer waits
	 * for that lambda to end, so got[0] is set before the test reads it.
	 */
	String[] got = new String[1];

	@Test
	void openFromFileReadsChosenFileOrNull() throws Exception
	{
		// writeString stores no final newline, yet the expected text ends in one, so the read adds
		// a newline after each line.
		Path file = Files.writeString(dir.resolve("in.txt"), "one\ntwo");
		answer(() -> got[0] = lib.openFromFile(), file.toFile());
		assertEquals("one\ntwo\n", got[0]);
		// The cast makes null one answer rather than a null varargs array, and a null answer
		// cancels the chooser.
		answer(() -> got[0] = lib.openFromFile(), (Object) null);
		assertNull(got[0]);
	}

	@Test
	void saveToFileWritesChosenFileOrNothing() throws Exception
	{
		Path file = dir.resolve("out.txt");
		answer(() -> lib.saveToFile("one\ntwo"), (Object) null);
		// Cancelling must leave the temp folder empty.
		assertEquals(0, Files.list(dir).count());
		answer(() -> lib.saveToFile("one\ntwo"), file.toFile());
		assertEquals("one\ntwo\n", Files.readString(file));
	}

	@Test
	void runFileWaitsForCommandWhenAsked() throws Exception
	{
		// The folder name with a space and the quoted arguments check that quoted parts stay
		// whole. The script prints 100000 bytes before it sleeps and writes its marker file only
		// at the very end.
		Path script = Files.writeString(Files.createDirectory(dir.resolve("my bin")).resolve("slow.sh"), "#!/bin/sh\nhead -c 100000 /dev/zero\nsleep 1\ntouch \"$1\"\n");
		script.toFile().setExecutable(true);
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> lib.runFile("\"" + script + "\" \"" + dir.resolve("a done") + "\"", 1));
		// The marker exists only if runFile, given 1, returned after the script had finished.
		assertTrue(Files.exists(dir.resolve("a done")));
	}

	@Test
	void fullFilePathShowsDialogNamedByAnyString() throws Exception
	{
		Path file = dir.resolve("out.ssv");
		// new String gives a distinct object that is equal to the constant, so the dialog kind
		// must be matched by content.
		answer(() -> got[0] = lib.fullFilePath(new String("SAVE_DIALOG")), file.toFile());
		assertEquals(file.toString(), got[0]);
	}

	@Test
	void deleteFileAsksOnlyWhenTold() throws Exception
	{
		Path file = Files.createFile(dir.resolve("a.ssv"));
		// The confirm pane takes the chosen option as its value, and NO must keep the file.
		answer(() -> lib.deleteFile(file.toString(), 1), JOptionPane.NO_OPTION);
		assertTrue(Files.exists(file));
		answer(() -> lib.deleteFile(file.toString(), 1), JOptionPane.YES_OPTION);
		assertFalse(Files.exists(file));
		Files.createFile(file);
		// With 0 the call runs on the test thread with no dialog to answer.
		lib.deleteFile(file.toString(), 0);
		assertFalse(Files.exists(file));
	}

	@Test
	void findInFileSelectsEachMatchThenStartsOver()
	{
		JTextArea area = new JTextArea("one two one");
		// Each call searches on from the current selection: first 0–3, then 8–11. With no later
		// match the selection becomes empty at 0, and the next call finds the first match again.
		int[][] selections = { { 0, 3 }, { 8, 11 }, { 0, 0 }, { 0, 3 } };
		for(int[] selection : selections)
		{
			lib.findInFile(area, "one");
			assertEquals(selection[0], area.getSelectionStart());
			assertEquals(selection[1], area.getSelectionEnd());
		}
		area.setText("x".repeat(97) + "abc");
		lib.findInFile(area, "abc");
		assertEquals(97, area.getSelectionStart());
	}

	@Test
	void openFileOfMissingFileShowsErrorAndGivesEmpty() throws Exception
	{
		// OK_OPTION closes the error pane, whose message, returned by answer, must name the
		// missing file.
		List<Object> shown = answer(() -> got[0] = lib.openFile(dir.resolve("missing.ssv").toString()), JOptionPane.OK_OPTION);
		assertTrue(shown.get(0).toString().contains("missing.ssv"));
		assertEquals("", got[0]);
	}
}
