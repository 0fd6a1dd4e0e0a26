/*
 * Java handle to a native archive that stores ink data as bytes or in a file. Constructors choose
 * the source: empty, with a version, from a byte array, from a path plus an input or output flag,
 * or as a copy of another archive. Read methods take a listener and wrap each returned native
 * address in a new owning InkField, Segment or InkItem. Write methods pass the native address of
 * the given object. getBytes and getByteCount expose the accumulated contents. As in the other
 * wrappers, delete frees the native archive only while swigCMemOwn is set, and it clears the flag
 * first so a second call does nothing.
 */
package com.evtatec.atk.styluscore;

public class Archive {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected Archive(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(Archive obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				styluscoreJNI.delete_Archive(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Archive(long version) {
		this(styluscoreJNI.new_Archive_version(version), true);
	}

	public Archive() {
		this(styluscoreJNI.new_Archive_empty(), true);
	}

	public Archive(byte[] bytes, long version) {
		this(styluscoreJNI.new_Archive_bytes_version(bytes, version), true);
	}

	public Archive(byte[] bytes) {
		this(styluscoreJNI.new_Archive_bytes(bytes), true);
	}

	public void setVersion(long version) {
		styluscoreJNI.Archive_setVersion(swigCPtr, this, version);
	}

	public long getVersion() {
		return styluscoreJNI.Archive_getVersion(swigCPtr, this);
	}

	/**
	 * Static, so it can be queried before any archive exists, for example to check a version
	 * before passing it to the versioned constructors.
	 */
	public static long getMaxSupportedVersion() {
		return styluscoreJNI.Archive_getMaxSupportedVersion();
	}

	public boolean nativeEquals(Archive archive) {
		// Passes both native addresses to the native side; a null argument becomes address 0
		// through getCPtr.
		return styluscoreJNI.Archive_nativeEquals(swigCPtr, this,
				Archive.getCPtr(archive), archive);
	}

	public Archive(boolean isOutputArchive, String path) {
		// String.getBytes() encodes the path with the platform default charset, so a non-ASCII
		// path reaches the native side in that encoding.
		this(styluscoreJNI.new_Archive__SWIG_0(isOutputArchive, path.getBytes()), true);
	}

	public Archive(boolean isOutputArchive, String path, int version) {
		this(styluscoreJNI.new_Archive__SWIG_1(isOutputArchive, path.getBytes(), version),
				true);
	}

	public Archive(Archive archive) {
		this(styluscoreJNI.new_Archive__SWIG_2(Archive.getCPtr(archive),
				archive), true);
	}

	public InkField readInkField(InkItemUserParamsListener listener) {
		// Each read returns a new wrapper marked as owner, so every result holds native memory
		// until its delete runs.
		return new InkField(styluscoreJNI.Archive_readInkField(swigCPtr, this,
				InkItemUserParamsListener.getCPtr(listener), listener), true);
	}

	public Segment readSegment(InkItemUserParamsListener listener) {
		return new Segment(styluscoreJNI.Archive_readSegment(swigCPtr, this,
				InkItemUserParamsListener.getCPtr(listener), listener), true);
	}

	public InkItem readInkItem(InkItemUserParamsListener listener) {
		return new InkItem(styluscoreJNI.Archive_readInkItem(swigCPtr, this,
				InkItemUserParamsListener.getCPtr(listener), listener), true);
	}

	public int readInt(InkItemUserParamsListener listener) {
		// Unlike the other reads, this one returns a plain int, so there is no wrapper to release.
		return styluscoreJNI.Archive_readInt(swigCPtr, this, InkItemUserParamsListener.getCPtr(listener), listener);
	}

	public void writeInkField(InkField field) {
		styluscoreJNI.Archive_writeInkField(swigCPtr, this,
				InkField.getCPtr(field), field);
	}

	public void writeSegment(Segment segment) {
		styluscoreJNI.Archive_writeSegment(swigCPtr, this,
				Segment.getCPtr(segment), segment);
	}

	public void writeInkItem(InkItem item) {
		styluscoreJNI.Archive_writeInkItem(swigCPtr, this,
				InkItem.getCPtr(item), item);
	}

	public void writeInt(int value) {
		styluscoreJNI.Archive_writeInt(swigCPtr, this, value);
	}

	public int getByteCount() {
		return styluscoreJNI.Archive_getByteCount(swigCPtr, this);
	}

	public byte[] getBytes() {
		return styluscoreJNI.Archive_getBytes(swigCPtr, this);
	}

}
