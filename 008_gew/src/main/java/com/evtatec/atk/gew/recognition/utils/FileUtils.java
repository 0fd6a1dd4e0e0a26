package com.evtatec.atk.gew.recognition.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * This class contains methods to do basics operations on files and folders.
 */

public final class FileUtils {

	private FileUtils() {

	}

	/**
	 * Return a little name for a file to be writed. for example, it can be used to have a differente name for each temp files
	 *
	 */
	public static String getRandomFileName() {
		final StringBuilder builder = new StringBuilder();
		// "tempVoFiles" plus the first 8 hex chars of a random UUID gives a 19-char name. Repeats
		// are rare but possible.
		builder.append("tempVoFiles").append(UUID.randomUUID().toString().substring(0, 8));

		return builder.toString();
	}

	public static String computePath(final String path) {
		final StringBuilder builder = new StringBuilder();
		builder.append(path);

		// Adds a separator only when missing, so "a/b" becomes "a/b/" and "a/b/" is unchanged.
		if (!path.endsWith(File.separator)) {

			builder.append(File.separator);
		}

		return builder.toString();
	}

	/**
	 * Copy recursly a file or a folder and his content into a destination.
	 * @param source : The source file/folder
	 * @param target : The destination where the content will be copied
	 */
	public static void copyFileOrDirectory(final String source, final String target) {
		try {

			final File sourceLocation = new File(source);
			final File targetLocation = new File(target);

			copyFileOrDirectory(sourceLocation, targetLocation);

		} catch (final IOException e) {
			// The error is printed and dropped, and the caller gets no sign that the copy failed.
			e.printStackTrace();
		}
	}

	/**
	 * This is a recursift method.
	 * @param sourceLocation : The file/folder to beguine the copy
	 * @param targetLocation : the destination file/folder
	 * @throws IOException
	 */
	public static void copyFileOrDirectory(final File sourceLocation, final File targetLocation) throws IOException {

		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
				// The target folder and its parents are created before any child is copied into
				// it.
				targetLocation.mkdirs();
			}

			final String[] children = sourceLocation.list();
			for (int i = 0; i < children.length; i++) {
				copyFileOrDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
			}
		} else {
			// Anything that is not a directory is copied as a single file, replacing the target's
			// content.
			copyFile(sourceLocation, targetLocation);
		}
	}

	/**
	 * This method do the actual copy of a file.
	 * @param sourceLocation The source file
	 * @param target The target file
	 * @throws IOException
	 */
	public static void copyFile(final File sourceLocation, final File target) throws IOException {
		final InputStream in = new FileInputStream(sourceLocation);
		try {
			final OutputStream out = new FileOutputStream(target);
			try {
				// Copy the bits from input stream to output stream
				final byte[] buf = new byte[8192];
				int len;
				// Stops at end of stream, when read returns -1.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Delete a folder recursively. This is a recursive method
	 * @param source The Folder to be deleted.
	 */
	public static boolean deleteDir(final String source) {
		return deleteDir(new File(source));
	}

	/**
	 *  Delete a folder recursively. This is a recursive method
	 * @param dir The folder to be deleted.
	 */
	public static boolean deleteDir(final File dir) {
		if (dir.isDirectory()) {
			final String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				// Stops at the first child that can't be deleted and returns false. Later children
				// and the folder itself are left in place.
				final boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}

	/**
	 * get la last modified date of a file (in ms)
	 */
	public static long getLastModificationDate(final File file) {
		return file.lastModified();
	}

	/**
	 * get la last modified date of a file. The method will format the date like that : "dd/MM/yyyy H:mm:ss"
	 */
	public static String getFormatedLastModificationDate(final File file) {
		final SimpleDateFormat lastModifiedFormat = new SimpleDateFormat("dd/MM/yyyy H:mm:ss", Locale.getDefault());

		// Uses the default locale and a 24-hour clock with no zero-padding on the hour.
		return lastModifiedFormat.format(new Date(file.lastModified()));
	}

	/**
	 *  Get the size of a file. return value in bytes
	 */
	public static Long getSize(final File file) {
		return file.length();
	}

	/**
	 *  Get the size of a file in a  human readable format.
	 */
	public static String getFormatedSize(final File file) {
		final int F1 = 1024;
		// Integer kilobytes plus one: 0 bytes and 1023 bytes give 1 ko, and 1024 bytes gives 2 ko.
		final int SIZE = (int) (file.length() / F1) + 1; // add one to do at least one ko

		// Above 1024 ko the size is shown in Mo by integer division, so 1025 ko gives 1 Mo and
		// 2048 ko gives 2 Mo.
		if (SIZE > F1) {
			return (SIZE / F1) + " Mo";
		} else {
			return SIZE + " ko";
		}
	}
}
