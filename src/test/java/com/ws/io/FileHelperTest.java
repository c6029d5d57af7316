/*
 * Exercises FileHelper in a fresh temporary folder per test: path conversion that also creates the
 * folder, writing a StringBuffer to a file, and copy, move, delete and keyword-based move. The
 * operations return false instead of throwing when the source file is missing or the target folder
 * doesn't exist.
 */
package com.ws.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void convertsPathAndCreatesFolder() {
		String base = tmp.getRoot().getPath();
		// Backslashes become the platform separator, a trailing separator is added and the folders
		// are created.
		String path = FileHelper.FilepathConvert(base + "\\a\\b");
		assertEquals(base + File.separator + "a" + File.separator + "b" + File.separator, path);
		assertTrue(new File(path).isDirectory());
	}

	@Test
	public void genFileCopyMoveDelete() throws Exception {
		String dir = tmp.getRoot().getPath() + File.separator;
		// genFile creates the src folder when it doesn't exist yet.
		FileHelper.genFile(new StringBuffer("内容"), "a.txt", dir + "src");
		String src = dir + "src" + File.separator;
		assertEquals("内容", read(src + "a.txt"));

		FileHelper helper = new FileHelper();
		FileHelper.mkdirs(dir + "dest");
		String dest = dir + "dest" + File.separator;
		assertTrue(helper.copy(src, dest, "a.txt"));
		assertEquals("内容", read(dest + "a.txt"));
		assertFalse(helper.copy(src, dest, "none.txt"));

		assertTrue(helper.MoveTo(dest, src, "a.txt"));
		assertFalse(new File(dest + "a.txt").exists());
		// The file has already moved, so a second move finds nothing.
		assertFalse(helper.MoveTo(dest, src, "a.txt"));
		// Moving into a missing folder fails and leaves the source file in place.
		assertFalse(helper.MoveTo(src, dir + "none" + File.separator, "a.txt"));
		assertTrue(new File(src + "a.txt").exists());

		assertTrue(helper.delete(src, "a.txt"));
		assertFalse(new File(src + "a.txt").exists());
		assertFalse(helper.delete(src, "a.txt"));

		FileHelper.genFile(new StringBuffer("b"), "b.txt", dir + "src");
		// Deleting a folder that still holds a file returns false and removes nothing.
		assertFalse(helper.delete(dir + "src"));
		assertTrue(new File(src + "b.txt").exists());
	}

	@Test
	public void moveDirByKeyword() throws Exception {
		String dir = tmp.getRoot().getPath() + File.separator;
		FileHelper.genFile(new StringBuffer("1"), "key_1.txt", dir + "src");
		FileHelper.genFile(new StringBuffer("2"), "other.txt", dir + "src");
		FileHelper.genFile(new StringBuffer(""), "key_empty.txt", dir + "src");
		FileHelper.mkdirs(dir + "dest");
		String src = dir + "src" + File.separator, dest = dir + "dest" + File.separator;
		// Files whose names match the keyword move and other.txt stays; the empty matching file is
		// deleted rather than moved.
		new FileHelper().MoveDir(src, dest, "key");
		assertTrue(new File(dest + "key_1.txt").exists());
		assertFalse(new File(src + "key_1.txt").exists());
		assertTrue(new File(src + "other.txt").exists());
		assertFalse(new File(src + "key_empty.txt").exists());
		assertFalse(new File(dest + "key_empty.txt").exists());
	}
}
