/*
 * Declares the Java entry points into a native library that models ink strokes, recognition
 * candidates, text, geometry drawing and documents. Every member is a static native method, so
 * each call crosses into native code and returns a primitive, an array, a Java object or a long
 * handle. Native objects are reached through long handles. Methods acting on an object take that
 * handle first and the Java proxy that owns it second, so the proxy stays reachable until the call
 * returns. Objects come from new_ methods and end with the matching delete_ method. The SWIGUpcast
 * methods at the end turn a derived-type handle into the handle expected where the base type is
 * used.
 */
package com.evtatec.atk.styluscore;

import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * The class is package-private and declares no fields or instance methods, so it serves purely as
 * a table of native entry points. Only proxy classes in this package can call it, which keeps raw
 * long handles away from outside callers.
 */
class styluscoreJNI {

	/**
	 * Takes a byte buffer and returns a flag. It receives no engine handle, so its answer depends
	 * only on the bytes passed and on state held inside the native library.
	 */
	public final static native boolean isDynamicProtection(byte[] jarg1);

	/**
	 * Builds a native engine from a byte buffer and an int and returns a long. releaseEngine takes
	 * no handle, so the engine's end of life is tracked by the native library rather than through
	 * this returned value.
	 */
	public final static native long createCertificateEngine(byte[] jarg1,
			int jarg2);

	/**
	 * Same inputs as createCertificateEngine plus an IRuntimeEngineListener, which crosses as a
	 * plain Java object reference rather than as a handle and proxy pair, so native code can call
	 * its Java methods directly.
	 */
	public final static native long createRuntimeEngine(byte[] jarg1,
			int jarg2, styluscore.IRuntimeEngineListener jarg3);

	/**
	 * Has neither arguments nor a result, so it can act only on engine state kept inside the
	 * native library, not on a particular handle returned by createCertificateEngine or
	 * createRuntimeEngine.
	 */
	public final static native void releaseEngine();

	/**
	 * Reads an int from a segment given an int argument. User parameters cross here as plain ints,
	 * while the listener methods further down exchange them as Object or byte[] values.
	 */
	public final static native int Segment_getUserParams(long jarg1,
			Segment jarg1_, int jarg2);

	/**
	 * Pen-up variant that also passes an int of user parameters and a listener handle with its
	 * proxy. Compare InputMethod_penUp further down, which takes only the input method itself.
	 */
	public final static native void InputMethod_penUpWithUserParams(long jarg1,
			InputMethod jarg1_, int jarg2, long jarg3,
			InkItemUserParamsListener jarg3_);

	/**
	 * Pen-up variant for a geometry component: two floats, an int of user parameters and a
	 * GeometryUserParamsListener. The plain GeometryComponent_penUp takes only the two floats.
	 */
	public final static native void GeometryComponent_penUpWithUserParams(
			long jarg1, GeometryComponent jarg1_, float jarg2, float jarg3,
			int jarg4, long jarg5, GeometryUserParamsListener jarg5_);

	/**
	 * Three ways to obtain a byte vector handle: SWIG_0 takes nothing, SWIG_1 takes a long, and
	 * SWIG_2 takes another VectorByte with its proxy. Each returns its own handle, and each handle
	 * needs its own delete_VectorByte.
	 */
	public final static native long new_VectorByte__SWIG_0();

	public final static native long new_VectorByte__SWIG_1(long jarg1);

	/**
	 * size and capacity return long, while get and set index with int. A caller that narrows the
	 * size to int before looping must first check that the value fits, or the loop bound wraps
	 * negative.
	 */
	public final static native long VectorByte_size(long jarg1,
			VectorByte jarg1_);

	public final static native long VectorByte_capacity(long jarg1,
			VectorByte jarg1_);

	/**
	 * Takes the new capacity as a long, the same type that capacity returns, so a value read from
	 * capacity can be passed back without a cast.
	 */
	public final static native void VectorByte_reserve(long jarg1,
			VectorByte jarg1_, long jarg2);

	public final static native boolean VectorByte_isEmpty(long jarg1,
			VectorByte jarg1_);

	public final static native void VectorByte_clear(long jarg1,
			VectorByte jarg1_);

	/**
	 * Elements enter as short rather than byte. A short can carry values from 128 to 255 without
	 * the sign wrap a Java byte would impose.
	 */
	public final static native void VectorByte_add(long jarg1,
			VectorByte jarg1_, short jarg2);

	/**
	 * Returns the element widened to short. A caller that wants a Java byte must narrow it, which
	 * maps 128 to 255 onto negative values; for example (byte) 200 is -56.
	 */
	public final static native short VectorByte_get(long jarg1,
			VectorByte jarg1_, int jarg2);

	/**
	 * Writes the element at an int index, again as a short, so values read through get can be
	 * written back unchanged.
	 */
	public final static native void VectorByte_set(long jarg1,
			VectorByte jarg1_, int jarg2, short jarg3);

	public final static native long new_VectorByte__SWIG_2(long jarg1,
			VectorByte jarg1_);

	/**
	 * Frees the native vector behind the handle. After this the handle value, and any copy of it
	 * kept elsewhere, no longer refers to a live object and must not be passed to any VectorByte
	 * method.
	 */
	public final static native void delete_VectorByte(long jarg1);

	/**
	 * Same set of operations as the byte vector but for Java char elements. size and capacity
	 * again return long while get and set use an int index.
	 */
	public final static native long new_VectorChar__SWIG_0();

	public final static native long new_VectorChar__SWIG_1(long jarg1);

	public final static native long VectorChar_size(long jarg1,
			VectorChar jarg1_);

	public final static native long VectorChar_capacity(long jarg1,
			VectorChar jarg1_);

	public final static native void VectorChar_reserve(long jarg1,
			VectorChar jarg1_, long jarg2);

	public final static native boolean VectorChar_isEmpty(long jarg1,
			VectorChar jarg1_);

	public final static native void VectorChar_clear(long jarg1,
			VectorChar jarg1_);

	/**
	 * Each call carries one Java char, which is a single UTF-16 code unit as Java sees it, not
	 * necessarily a whole character.
	 */
	public final static native void VectorChar_add(long jarg1,
			VectorChar jarg1_, char jarg2);

	public final static native char VectorChar_get(long jarg1,
			VectorChar jarg1_, int jarg2);

	public final static native void VectorChar_set(long jarg1,
			VectorChar jarg1_, int jarg2, char jarg3);

	public final static native long new_VectorChar__SWIG_2(long jarg1,
			VectorChar jarg1_);

	public final static native void delete_VectorChar(long jarg1);

	/**
	 * The int list exposes only add, size and at, plus construction, copying and deletion. A list
	 * is therefore filled by appending in order and read by index from 0 to size minus one.
	 */
	public final static native void ListInt_native_add(long jarg1,
			ListInt jarg1_, int jarg2);

	public final static native int ListInt_native_size(long jarg1,
			ListInt jarg1_);

	/**
	 * Reads the value at an int index. Index checking, if any, happens in native code, so callers
	 * should stay within 0 to native_size minus one.
	 */
	public final static native int ListInt_native_at(long jarg1,
			ListInt jarg1_, int jarg2);

	/**
	 * SWIG_0 creates an empty list and SWIG_1 takes an existing ListInt with its proxy. Each
	 * resulting handle is released separately with delete_ListInt.
	 */
	public final static native long new_ListInt__SWIG_0();

	public final static native long new_ListInt__SWIG_1(long jarg1,
			ListInt jarg1_);

	public final static native void delete_ListInt(long jarg1);

	/**
	 * Float counterpart of ListInt, with the same append-then-index pattern and the same int size
	 * and index types.
	 */
	public final static native void ListFloat_native_add(long jarg1,
			ListFloat jarg1_, float jarg2);

	public final static native int ListFloat_native_size(long jarg1,
			ListFloat jarg1_);

	public final static native float ListFloat_native_at(long jarg1,
			ListFloat jarg1_, int jarg2);

	public final static native long new_ListFloat__SWIG_0();

	public final static native long new_ListFloat__SWIG_1(long jarg1,
			ListFloat jarg1_);

	public final static native void delete_ListFloat(long jarg1);

	/**
	 * Stores plain Java longs with no proxy argument. If a handle is stored here, the list does
	 * nothing to keep that handle's owning proxy reachable.
	 */
	public final static native void ListLong_native_add(long jarg1,
			ListLong jarg1_, long jarg2);

	public final static native int ListLong_native_size(long jarg1,
			ListLong jarg1_);

	public final static native long ListLong_native_at(long jarg1,
			ListLong jarg1_, int jarg2);

	public final static native long new_ListLong__SWIG_0();

	public final static native long new_ListLong__SWIG_1(long jarg1,
			ListLong jarg1_);

	public final static native void delete_ListLong(long jarg1);

	/**
	 * Object lists take the element's handle together with its proxy, so the proxy stays reachable
	 * for the length of the native add call.
	 */
	public final static native void ListArchive_native_add(long jarg1,
			ListArchive jarg1_, long jarg2, Archive jarg2_);

	public final static native int ListArchive_native_size(long jarg1,
			ListArchive jarg1_);

	/**
	 * Returns a bare long for the element at an int index, with no ownership flag alongside it.
	 * The proxy code that wraps the value decides whether that wrapper may ever free it.
	 */
	public final static native long ListArchive_native_at(long jarg1,
			ListArchive jarg1_, int jarg2);

	public final static native long new_ListArchive__SWIG_0();

	public final static native long new_ListArchive__SWIG_1(long jarg1,
			ListArchive jarg1_);

	public final static native void delete_ListArchive(long jarg1);

	/**
	 * Ink item lists follow the same add, size, at, new and delete pattern. ListInkItem handles
	 * are what the mapped, simplified, rebased and fromItemList methods further down accept.
	 */
	public final static native void ListInkItem_native_add(long jarg1,
			ListInkItem jarg1_, long jarg2, InkItem jarg2_);

	public final static native int ListInkItem_native_size(long jarg1,
			ListInkItem jarg1_);

	public final static native long ListInkItem_native_at(long jarg1,
			ListInkItem jarg1_, int jarg2);

	public final static native long new_ListInkItem__SWIG_0();

	public final static native long new_ListInkItem__SWIG_1(long jarg1,
			ListInkItem jarg1_);

	public final static native void delete_ListInkItem(long jarg1);

	/**
	 * Lists of ink fields are the input of InkField_grafted__SWIG_2 and InkField_fromParts, both
	 * of which combine several fields into one.
	 */
	public final static native void ListInkField_native_add(long jarg1,
			ListInkField jarg1_, long jarg2, InkField jarg2_);

	public final static native int ListInkField_native_size(long jarg1,
			ListInkField jarg1_);

	public final static native long ListInkField_native_at(long jarg1,
			ListInkField jarg1_, int jarg2);

	public final static native long new_ListInkField__SWIG_0();

	public final static native long new_ListInkField__SWIG_1(long jarg1,
			ListInkField jarg1_);

	public final static native void delete_ListInkField(long jarg1);

	/**
	 * Candidate lists use the same shape: add takes a handle and its Candidate proxy, and at
	 * returns a bare long.
	 */
	public final static native void ListCandidate_native_add(long jarg1,
			ListCandidate jarg1_, long jarg2, Candidate jarg2_);

	public final static native int ListCandidate_native_size(long jarg1,
			ListCandidate jarg1_);

	public final static native long ListCandidate_native_at(long jarg1,
			ListCandidate jarg1_, int jarg2);

	public final static native long new_ListCandidate__SWIG_0();

	public final static native long new_ListCandidate__SWIG_1(long jarg1,
			ListCandidate jarg1_);

	public final static native void delete_ListCandidate(long jarg1);

	/**
	 * InkField_formattedExplicitSpaces takes one of these lists together with a ListInt in the
	 * same call.
	 */
	public final static native void ListInkLocation_native_add(long jarg1,
			ListInkLocation jarg1_, long jarg2, InkLocation jarg2_);

	public final static native int ListInkLocation_native_size(long jarg1,
			ListInkLocation jarg1_);

	public final static native long ListInkLocation_native_at(long jarg1,
			ListInkLocation jarg1_, int jarg2);

	public final static native long new_ListInkLocation__SWIG_0();

	public final static native long new_ListInkLocation__SWIG_1(long jarg1,
			ListInkLocation jarg1_);

	public final static native void delete_ListInkLocation(long jarg1);

	public final static native void ListInkRange_native_add(long jarg1,
			ListInkRange jarg1_, long jarg2, InkRange jarg2_);

	public final static native int ListInkRange_native_size(long jarg1,
			ListInkRange jarg1_);

	public final static native long ListInkRange_native_at(long jarg1,
			ListInkRange jarg1_, int jarg2);

	public final static native long new_ListInkRange__SWIG_0();

	public final static native long new_ListInkRange__SWIG_1(long jarg1,
			ListInkRange jarg1_);

	public final static native void delete_ListInkRange(long jarg1);

	public final static native void ListInkTag_native_add(long jarg1,
			ListInkTag jarg1_, long jarg2, InkTag jarg2_);

	public final static native int ListInkTag_native_size(long jarg1,
			ListInkTag jarg1_);

	public final static native long ListInkTag_native_at(long jarg1,
			ListInkTag jarg1_, int jarg2);

	public final static native long new_ListInkTag__SWIG_0();

	public final static native long new_ListInkTag__SWIG_1(long jarg1,
			ListInkTag jarg1_);

	public final static native void delete_ListInkTag(long jarg1);

	/**
	 * IntegerRange_unitedTo, substractedFrom and intersectedWith take lists of this type as their
	 * second operand, so a set of ranges can be combined in one native call.
	 */
	public final static native void ListIntegerRange_native_add(long jarg1,
			ListIntegerRange jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native int ListIntegerRange_native_size(long jarg1,
			ListIntegerRange jarg1_);

	public final static native long ListIntegerRange_native_at(long jarg1,
			ListIntegerRange jarg1_, int jarg2);

	public final static native long new_ListIntegerRange__SWIG_0();

	public final static native long new_ListIntegerRange__SWIG_1(long jarg1,
			ListIntegerRange jarg1_);

	public final static native void delete_ListIntegerRange(long jarg1);

	/**
	 * An InkRange can be built from a whole list of item ranges through new_InkRange__SWIG_4, and
	 * its contents replaced through InkRange_setRanges.
	 */
	public final static native void ListItemRange_native_add(long jarg1,
			ListItemRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native int ListItemRange_native_size(long jarg1,
			ListItemRange jarg1_);

	public final static native long ListItemRange_native_at(long jarg1,
			ListItemRange jarg1_, int jarg2);

	public final static native long new_ListItemRange__SWIG_0();

	public final static native long new_ListItemRange__SWIG_1(long jarg1,
			ListItemRange jarg1_);

	public final static native void delete_ListItemRange(long jarg1);

	/**
	 * Candidate_setSegments and InkField_fromWordSegmentList take lists of this type, so whole
	 * sequences of segments cross in one call.
	 */
	public final static native void ListSegment_native_add(long jarg1,
			ListSegment jarg1_, long jarg2, Segment jarg2_);

	public final static native int ListSegment_native_size(long jarg1,
			ListSegment jarg1_);

	public final static native long ListSegment_native_at(long jarg1,
			ListSegment jarg1_, int jarg2);

	public final static native long new_ListSegment__SWIG_0();

	public final static native long new_ListSegment__SWIG_1(long jarg1,
			ListSegment jarg1_);

	public final static native void delete_ListSegment(long jarg1);

	/**
	 * The search listener receives a whole batch of results as one list of this type through
	 * InkSearchListener_searchCallBack.
	 */
	public final static native void ListSearchResult_native_add(long jarg1,
			ListSearchResult jarg1_, long jarg2, SearchResult jarg2_);

	public final static native int ListSearchResult_native_size(long jarg1,
			ListSearchResult jarg1_);

	public final static native long ListSearchResult_native_at(long jarg1,
			ListSearchResult jarg1_, int jarg2);

	public final static native long new_ListSearchResult__SWIG_0();

	public final static native long new_ListSearchResult__SWIG_1(long jarg1,
			ListSearchResult jarg1_);

	public final static native void delete_ListSearchResult(long jarg1);

	/**
	 * Unlike the other object lists, add here takes a bare long with no proxy parameter. Nothing
	 * in this call keeps the element's owner reachable while the list refers to it.
	 */
	public final static native void ListUnicodeDb_native_add(long jarg1,
			ListUnicodeDb jarg1_, long jarg2);

	public final static native int ListUnicodeDb_native_size(long jarg1,
			ListUnicodeDb jarg1_);

	public final static native long ListUnicodeDb_native_at(long jarg1,
			ListUnicodeDb jarg1_, int jarg2);

	public final static native long new_ListUnicodeDb__SWIG_0();

	public final static native long new_ListUnicodeDb__SWIG_1(long jarg1,
			ListUnicodeDb jarg1_);

	public final static native void delete_ListUnicodeDb(long jarg1);

	/**
	 * Character lists take Char handles with their proxies. at returns a bare long that a Char
	 * proxy wraps.
	 */
	public final static native void ListChar_native_add(long jarg1,
			ListChar jarg1_, long jarg2, Char jarg2_);

	public final static native int ListChar_native_size(long jarg1,
			ListChar jarg1_);

	public final static native long ListChar_native_at(long jarg1,
			ListChar jarg1_, int jarg2);

	public final static native long new_ListChar__SWIG_0();

	public final static native long new_ListChar__SWIG_1(long jarg1,
			ListChar jarg1_);

	public final static native void delete_ListChar(long jarg1);

	/**
	 * Paths go in as a handle and Path proxy pair. A path read back with at comes out as a bare
	 * long.
	 */
	public final static native void ListPath_native_add(long jarg1,
			ListPath jarg1_, long jarg2, Path jarg2_);

	public final static native int ListPath_native_size(long jarg1,
			ListPath jarg1_);

	public final static native long ListPath_native_at(long jarg1,
			ListPath jarg1_, int jarg2);

	public final static native long new_ListPath__SWIG_0();

	public final static native long new_ListPath__SWIG_1(long jarg1,
			ListPath jarg1_);

	public final static native void delete_ListPath(long jarg1);

	/**
	 * Point lists follow the same pattern. at returns a long that refers to a native Point, not a
	 * copy held in Java.
	 */
	public final static native void ListPoint_native_add(long jarg1,
			ListPoint jarg1_, long jarg2, Point jarg2_);

	public final static native int ListPoint_native_size(long jarg1,
			ListPoint jarg1_);

	public final static native long ListPoint_native_at(long jarg1,
			ListPoint jarg1_, int jarg2);

	public final static native long new_ListPoint__SWIG_0();

	public final static native long new_ListPoint__SWIG_1(long jarg1,
			ListPoint jarg1_);

	public final static native void delete_ListPoint(long jarg1);

	/**
	 * Rectangle lists feed Segment_fontified and the Formatter fontify methods, which take a
	 * ListRect argument.
	 */
	public final static native void ListRect_native_add(long jarg1,
			ListRect jarg1_, long jarg2, Rect jarg2_);

	public final static native int ListRect_native_size(long jarg1,
			ListRect jarg1_);

	public final static native long ListRect_native_at(long jarg1,
			ListRect jarg1_, int jarg2);

	public final static native long new_ListRect__SWIG_0();

	public final static native long new_ListRect__SWIG_1(long jarg1,
			ListRect jarg1_);

	public final static native void delete_ListRect(long jarg1);

	/**
	 * Strings enter this list as byte arrays rather than handles, and native_at returns a byte
	 * array too. An element read this way is an ordinary Java array that the garbage collector
	 * reclaims, so it needs no delete call.
	 */
	public final static native void ListString_native_add(long jarg1,
			ListString jarg1_, byte[] jarg2);

	public final static native int ListString_native_size(long jarg1,
			ListString jarg1_);

	public final static native byte[] ListString_native_at(long jarg1,
			ListString jarg1_, int jarg2);

	public final static native long new_ListString__SWIG_0();

	public final static native long new_ListString__SWIG_1(long jarg1,
			ListString jarg1_);

	public final static native void delete_ListString(long jarg1);

	/**
	 * Brush lists take a Brush proxy with each handle. Brushes_addBrush and
	 * GeometryComponent_addBrush add brushes one at a time instead.
	 */
	public final static native void ListBrush_native_add(long jarg1,
			ListBrush jarg1_, long jarg2, Brush jarg2_);

	public final static native int ListBrush_native_size(long jarg1,
			ListBrush jarg1_);

	public final static native long ListBrush_native_at(long jarg1,
			ListBrush jarg1_, int jarg2);

	public final static native long new_ListBrush__SWIG_0();

	public final static native long new_ListBrush__SWIG_1(long jarg1,
			ListBrush jarg1_);

	public final static native void delete_ListBrush(long jarg1);

	/**
	 * GeometryComponent_setConstraintColorList takes a list of this type, and
	 * GeometryComponent_constraintColorList returns a handle.
	 */
	public final static native void ListColor_native_add(long jarg1,
			ListColor jarg1_, long jarg2, Color jarg2_);

	public final static native int ListColor_native_size(long jarg1,
			ListColor jarg1_);

	public final static native long ListColor_native_at(long jarg1,
			ListColor jarg1_, int jarg2);

	public final static native long new_ListColor__SWIG_0();

	public final static native long new_ListColor__SWIG_1(long jarg1,
			ListColor jarg1_);

	public final static native void delete_ListColor(long jarg1);

	/**
	 * Archives can be made with a version number only, empty, from bytes with a version, or from
	 * bytes alone. The three numbered constructors below add a boolean flag, an optional int, or
	 * copy another archive.
	 */
	public final static native long new_Archive_version(long jarg1);

	public final static native long new_Archive_empty();

	public final static native long new_Archive_bytes_version(byte[] jarg1,
			long jarg2);

	public final static native long new_Archive_bytes(byte[] jarg1);

	/**
	 * Frees the archive. Handles returned by the read methods are separate values, and this call
	 * does not describe what happens to them.
	 */
	public final static native void delete_Archive(long jarg1);

	/**
	 * The version is set and read as a long. getMaxSupportedVersion is static and takes no
	 * archive, so it reports a limit of the library rather than of any one archive.
	 */
	public final static native void Archive_setVersion(long jarg1,
			Archive jarg1_, long jarg2);

	public final static native long Archive_getVersion(long jarg1,
			Archive jarg1_);

	public final static native long Archive_getMaxSupportedVersion();

	/**
	 * Compares two archives in native code rather than by Java reference, so two distinct proxies
	 * can compare equal.
	 */
	public final static native boolean Archive_nativeEquals(long jarg1,
			Archive jarg1_, long jarg2, Archive jarg2_);

	/**
	 * These constructors number their parameters from jarg2. SWIG_1 differs from SWIG_0 only by
	 * the trailing int, and Java picks between them by argument count.
	 */
	public final static native long new_Archive__SWIG_0(boolean jarg2,
			byte[] jarg3);

	public final static native long new_Archive__SWIG_1(boolean jarg2,
			byte[] jarg3, int jarg4);

	public final static native long new_Archive__SWIG_2(long jarg1,
			Archive jarg1_);

	/**
	 * Read methods take a listener handle and proxy. That listener type declares
	 * fromBytesToUserParams, the counterpart of fromUserParamsToBytes, which is how stored
	 * user-parameter bytes can be turned back into Java objects while reading.
	 */
	public final static native long Archive_readInkField(long jarg1,
			Archive jarg1_, long jarg2, InkItemUserParamsListener jarg2_);

	public final static native long Archive_readSegment(long jarg1,
			Archive jarg1_, long jarg2, InkItemUserParamsListener jarg2_);

	public final static native long Archive_readInkItem(long jarg1,
			Archive jarg1_, long jarg2, InkItemUserParamsListener jarg2_);

	/**
	 * Even reading a plain int takes the listener argument, so every read entry point here has the
	 * same receiver-plus-listener shape.
	 */
	public final static native int Archive_readInt(long jarg1, Archive jarg1_,
			long jarg2, InkItemUserParamsListener jarg2_);

	/**
	 * Write methods take an existing object with its proxy and return nothing. The written form
	 * stays inside the archive until it is read back through getBytes.
	 */
	public final static native void Archive_writeInkField(long jarg1,
			Archive jarg1_, long jarg2, InkField jarg2_);

	public final static native void Archive_writeSegment(long jarg1,
			Archive jarg1_, long jarg2, Segment jarg2_);

	public final static native void Archive_writeInkItem(long jarg1,
			Archive jarg1_, long jarg2, InkItem jarg2_);

	public final static native void Archive_writeInt(long jarg1,
			Archive jarg1_, int jarg2);

	/**
	 * getByteCount reports the size as an int, and getBytes returns the content as a Java byte
	 * array. That array has the parameter type new_Archive_bytes accepts.
	 */
	public final static native int Archive_getByteCount(long jarg1,
			Archive jarg1_);

	public final static native byte[] Archive_getBytes(long jarg1,
			Archive jarg1_);

	/**
	 * Both text functions are static: they take the text as bytes with no StringUtils handle and
	 * return a long handle to their result.
	 */
	public final static native long StringUtils_graphemes(byte[] jarg1);

	public final static native long StringUtils_graphemesPositions(byte[] jarg1);

	/**
	 * StringUtils still has a constructor, a copy constructor and a destructor, even though its
	 * two operations above take no instance.
	 */
	public final static native long new_StringUtils__SWIG_0();

	public final static native long new_StringUtils__SWIG_1(long jarg1,
			StringUtils jarg1_);

	public final static native void delete_StringUtils(long jarg1);

	/**
	 * Char has six constructors chosen by Java argument type, so a cast selects the native
	 * overload. For example, (short) 65 calls SWIG_3, while a plain 65 calls SWIG_4 and 65L calls
	 * SWIG_5.
	 */
	public final static native long new_Char__SWIG_0();

	public final static native long new_Char__SWIG_1(String jarg1);

	public final static native long new_Char__SWIG_2(char jarg1);

	public final static native long new_Char__SWIG_3(short jarg1);

	public final static native long new_Char__SWIG_4(int jarg1);

	public final static native long new_Char__SWIG_5(long jarg1);

	/**
	 * Static counterpart to the constructors: it takes a long and returns a Char handle without
	 * needing an existing Char.
	 */
	public final static native long Char_fromUnicode(long jarg1);

	/**
	 * Returns the code point as a long. The _unicode_get constants further down return int, so
	 * comparing the two needs widening; Unicode code points fit in an int because the largest is
	 * 0x10FFFF.
	 */
	public final static native long Char_unicode(long jarg1, Char jarg1_);

	public final static native boolean Char_isNull(long jarg1, Char jarg1_);

	/**
	 * The category argument is a plain int, so nothing at this boundary checks that it names a
	 * valid category. prefers adds a boolean to the same kind of test.
	 */
	public final static native boolean Char_is(long jarg1, Char jarg1_,
			int jarg2);

	public final static native boolean Char_has(long jarg1, Char jarg1_,
			int jarg2);

	public final static native boolean Char_prefers(long jarg1, Char jarg1_,
			int jarg2, boolean jarg3);

	/**
	 * Each predicate here takes only the Char and answers one question. Checking several scripts
	 * costs one native crossing per predicate.
	 */
	public final static native boolean Char_isDigit(long jarg1, Char jarg1_);

	public final static native boolean Char_isCJKFullSizeCharacter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isCJKPunctuation(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isCJCharacter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isChineseCharacter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isArabicLetter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isArabicDigit(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isArabicPunctuation(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isLatinLetter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isLatinPunctuation(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isCyrillicLetter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isGreekLetter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isHebrewLetter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isThaiLetter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isThaiPunctuation(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isThaiDigit(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isStretchableHalfSizePunctuation(
			long jarg1, Char jarg1_);

	public final static native boolean Char_isStretchableHalfSizeSymbol(
			long jarg1, Char jarg1_);

	public final static native boolean Char_isSpacing(long jarg1, Char jarg1_);

	public final static native boolean Char_isCircledCharacter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isOpeningBracketSymbol(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isClosingBracketSymbol(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isPairedBracketSymbol(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isMirroredSymbol(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isUnsortedSymbol(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isRightToLeftCharacter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_isEnglishCharacter(long jarg1,
			Char jarg1_);

	public final static native boolean Char_hasOnlyOneForm(long jarg1,
			Char jarg1_);

	public final static native boolean Char_hasAllForms(long jarg1,
			Char jarg1_);

	/**
	 * Counts bytes for one character. VoString_byteCount gives the same measure for a whole
	 * string, and it is reported separately from VoString_length.
	 */
	public final static native int Char_byteCount(long jarg1, Char jarg1_);

	/**
	 * SWIG_0 compares with another Char handle, while SWIG_1 compares with a Java char. Comparing
	 * against a literal therefore needs no temporary Char object and no delete.
	 */
	public final static native boolean Char_nativeEquals__SWIG_0(long jarg1,
			Char jarg1_, long jarg2, Char jarg2_);

	public final static native boolean Char_notEquals__SWIG_0(long jarg1,
			Char jarg1_, long jarg2, Char jarg2_);

	public final static native boolean Char_nativeEquals__SWIG_1(long jarg1,
			Char jarg1_, char jarg2);

	public final static native boolean Char_notEquals__SWIG_1(long jarg1,
			Char jarg1_, char jarg2);

	/**
	 * Case, mirroring and size conversions return long handles to Char objects, so each conversion
	 * is one native crossing and produces a value that must be wrapped before use.
	 */
	public final static native long Char_toLower(long jarg1, Char jarg1_);

	public final static native long Char_toUpper(long jarg1, Char jarg1_);

	public final static native long Char_toMirrored(long jarg1, Char jarg1_);

	public final static native long Char_toAlternateSized(long jarg1,
			Char jarg1_);

	/**
	 * Named characters are read through getter calls returning Char handles. The same names appear
	 * again below as _unicode_get methods returning int code points, which have nothing to free.
	 */
	public final static native long Char_degreeSign_get();

	public final static native long Char_multiplicationSign_get();

	public final static native long Char_divisionSlash_get();

	public final static native long Char_divisionSign_get();

	public final static native long Char_PI_get();

	public final static native long Char_pi_get();

	public final static native long Char_varphi_get();

	public final static native long Char_phi_get();

	public final static native long Char_squareRoot_get();

	public final static native long Char_horizontalEllipsis_get();

	public final static native long Char_fractionSlash_get();

	public final static native long Char_hanFirst_get();

	public final static native long Char_replacementChar_get();

	public final static native long Char_integralSign_get();

	public final static native long Char_surfIntegralSign_get();

	public final static native long Char_dblIntegralSign_get();

	public final static native long Char_dblSurfIntegralSign_get();

	public final static native long Char_tplIntegralSign_get();

	public final static native long Char_tplSurfIntegralSign_get();

	public final static native long Char_vectorSign_get();

	public final static native long Char_absoluteValue_get();

	public final static native long Char_almostEqualTo_get();

	public final static native long Char_asymptoticallyEqualTo_get();

	public final static native long Char_notEqualTo_get();

	public final static native long Char_identicalTo_get();

	public final static native long Char_notIdenticalTo_get();

	public final static native long Char_lessThanOrEqualTo_get();

	public final static native long Char_greaterThanOrEqualTo_get();

	public final static native long Char_muchLessThan_get();

	public final static native long Char_muchGreaterThan_get();

	public final static native long Char_leftwardsDoubleArrow_get();

	public final static native long Char_rightwardsDoubleArrow_get();

	public final static native long Char_leftRightDoubleArrow_get();

	public final static native long Char_parallelTo_get();

	/**
	 * Bidirectional text control characters (embeddings, overrides, marks and isolates) are
	 * exposed as Char handles here and as int code points in the _unicode_get group.
	 */
	public final static native long Char_LRE_get();

	public final static native long Char_RLE_get();

	public final static native long Char_PDF_get();

	public final static native long Char_LRO_get();

	public final static native long Char_RLO_get();

	public final static native long Char_LRM_get();

	public final static native long Char_RLM_get();

	public final static native long Char_ALM_get();

	public final static native long Char_LRI_get();

	public final static native long Char_RLI_get();

	public final static native long Char_FSI_get();

	public final static native long Char_PDI_get();

	/**
	 * Copy constructor for Char. The copy has its own handle and is released independently with
	 * delete_Char.
	 */
	public final static native long new_Char__SWIG_6(long jarg1, Char jarg1_);

	public final static native void delete_Char(long jarg1);

	/**
	 * Returning int lets these constants be compared directly with a Java char or an int, and with
	 * Char_unicode after narrowing its long result.
	 */
	public final static native int Char_degreeSign_unicode_get();

	public final static native int Char_multiplicationSign_unicode_get();

	public final static native int Char_divisionSlash_unicode_get();

	public final static native int Char_divisionSign_unicode_get();

	public final static native int Char_PI_unicode_get();

	public final static native int Char_pi_unicode_get();

	public final static native int Char_varphi_unicode_get();

	public final static native int Char_phi_unicode_get();

	public final static native int Char_squareRoot_unicode_get();

	public final static native int Char_horizontalEllipsis_unicode_get();

	public final static native int Char_fractionSlash_unicode_get();

	public final static native int Char_hanOne_unicode_get();

	public final static native int Char_replacementChar_unicode_get();

	public final static native int Char_integralSign_unicode_get();

	public final static native int Char_surfIntegralSign_unicode_get();

	public final static native int Char_dblIntegralSign_unicode_get();

	public final static native int Char_dblSurfIntegralSign_unicode_get();

	public final static native int Char_tplIntegralSign_unicode_get();

	public final static native int Char_tplSurfIntegralSign_unicode_get();

	public final static native int Char_vectorSign_unicode_get();

	public final static native int Char_absoluteSign_unicode_get();

	public final static native int Char_almostEqualTo_unicode_get();

	public final static native int Char_asymptoticallyEqualTo_unicode_get();

	public final static native int Char_notEqualTo_unicode_get();

	public final static native int Char_identicalTo_unicode_get();

	public final static native int Char_notIdenticalTo_unicode_get();

	public final static native int Char_lessThanOrEqualTo_unicode_get();

	public final static native int Char_greaterThanOrEqualTo_unicode_get();

	public final static native int Char_muchLessThan_unicode_get();

	public final static native int Char_muchGreaterThan_unicode_get();

	public final static native int Char_leftwardsDoubleArrow_unicode_get();

	public final static native int Char_rightwardsDoubleArrow_unicode_get();

	public final static native int Char_leftRightDoubleArrow_unicode_get();

	public final static native int Char_parallelTo_unicode_get();

	public final static native int Char_LRE_unicode_get();

	public final static native int Char_RLE_unicode_get();

	public final static native int Char_PDF_unicode_get();

	public final static native int Char_LRO_unicode_get();

	public final static native int Char_RLO_unicode_get();

	public final static native int Char_LRM_unicode_get();

	public final static native int Char_RLM_unicode_get();

	public final static native int Char_ALM_unicode_get();

	public final static native int Char_LRI_unicode_get();

	public final static native int Char_RLI_unicode_get();

	public final static native int Char_FSI_unicode_get();

	public final static native int Char_PDI_unicode_get();

	/**
	 * SWIG_0 builds a point with no arguments, SWIG_1 from two floats, and SWIG_2 (further down)
	 * copies an existing point.
	 */
	public final static native long new_Point__SWIG_0();

	public final static native long new_Point__SWIG_1(float jarg1, float jarg2);

	/**
	 * clear, setX and setY return void, so they change the point in place. The getters x and y
	 * read the two floats back.
	 */
	public final static native void Point_clear(long jarg1, Point jarg1_);

	public final static native void Point_setX(long jarg1, Point jarg1_,
			float jarg2);

	public final static native void Point_setY(long jarg1, Point jarg1_,
			float jarg2);

	public final static native float Point_x(long jarg1, Point jarg1_);

	public final static native float Point_y(long jarg1, Point jarg1_);

	public final static native boolean Point_isNull(long jarg1, Point jarg1_);

	/**
	 * norm and angle are computed in native code from the stored floats and return one float each.
	 */
	public final static native float Point_norm(long jarg1, Point jarg1_);

	public final static native float Point_angle(long jarg1, Point jarg1_);

	/**
	 * Takes one float and returns a handle to a point, leaving the receiver's coordinates as they
	 * were when read through x and y.
	 */
	public final static native long Point_rotated(long jarg1, Point jarg1_,
			float jarg2);

	public final static native boolean Point_nativeEquals(long jarg1,
			Point jarg1_, long jarg2, Point jarg2_);

	public final static native boolean Point_notEquals(long jarg1,
			Point jarg1_, long jarg2, Point jarg2_);

	/**
	 * SWIG_0 takes an explicit float tolerance named jarg2_value. SWIG_1 leaves it out, and the
	 * Java argument count picks between them.
	 */
	public final static native boolean Point_almostEquals__SWIG_0(long jarg1,
			Point jarg1_, long jarg2, Point jarg2_, float jarg2_value);

	public final static native boolean Point_almostEquals__SWIG_1(long jarg1,
			Point jarg1_, long jarg2, Point jarg2_);

	/**
	 * addAffect and minusAffect are called on a point and return a long. The free functions add
	 * and minus further down take two points and have no receiver.
	 */
	public final static native long Point_addAffect(long jarg1, Point jarg1_,
			long jarg2, Point jarg2_);

	public final static native long Point_minusAffect(long jarg1,
			Point jarg1_, long jarg2, Point jarg2_);

	public final static native long Point_middle(long jarg1, Point jarg1_,
			long jarg2, Point jarg2_);

	/**
	 * hashCode is computed natively from the same object that nativeEquals compares, which keeps a
	 * Java equals and hashCode built on them consistent.
	 */
	public final static native int Point_hashCode(long jarg1, Point jarg1_);

	public final static native long new_Point__SWIG_2(long jarg1,
			Point jarg1_);

	public final static native void delete_Point(long jarg1);

	/**
	 * Free functions with no receiver: each takes two points with their proxies and returns a
	 * handle to the result.
	 */
	public final static native long add(long jarg1, Point jarg1_, long jarg2,
			Point jarg2_);

	public final static native long minus(long jarg1, Point jarg1_, long jarg2,
			Point jarg2_);

	/**
	 * SWIG_0 builds an empty rectangle and SWIG_1 builds one from four floats. The getters read
	 * back position, size and the four edges.
	 */
	public final static native long new_Rect__SWIG_0();

	public final static native long new_Rect__SWIG_1(float jarg1, float jarg2,
			float jarg3, float jarg4);

	public final static native void Rect_clear(long jarg1, Rect jarg1_);

	public final static native void Rect_setX(long jarg1, Rect jarg1_,
			float jarg2);

	public final static native void Rect_setY(long jarg1, Rect jarg1_,
			float jarg2);

	public final static native void Rect_setWidth(long jarg1, Rect jarg1_,
			float jarg2);

	public final static native void Rect_setHeight(long jarg1, Rect jarg1_,
			float jarg2);

	/**
	 * The set and move methods return void and change this rectangle in place. united, intersected
	 * and adjusted return handles to results instead.
	 */
	public final static native void Rect_moveBottom(long jarg1, Rect jarg1_,
			float jarg2);

	public final static native void Rect_moveLeft(long jarg1, Rect jarg1_,
			float jarg2);

	public final static native void Rect_moveRight(long jarg1, Rect jarg1_,
			float jarg2);

	public final static native void Rect_moveTop(long jarg1, Rect jarg1_,
			float jarg2);

	public final static native void Rect_moveTo(long jarg1, Rect jarg1_,
			float jarg2, float jarg3);

	public final static native void Rect_translate(long jarg1, Rect jarg1_,
			float jarg2, float jarg3);

	/**
	 * Position and size getters sit next to the edge getters getLeft, getRight, getTop and
	 * getBottom. Each is a separate native call.
	 */
	public final static native float Rect_getX(long jarg1, Rect jarg1_);

	public final static native float Rect_getY(long jarg1, Rect jarg1_);

	public final static native float Rect_getWidth(long jarg1, Rect jarg1_);

	public final static native float Rect_getHeight(long jarg1, Rect jarg1_);

	public final static native float Rect_getLeft(long jarg1, Rect jarg1_);

	public final static native float Rect_getRight(long jarg1, Rect jarg1_);

	public final static native float Rect_getTop(long jarg1, Rect jarg1_);

	public final static native float Rect_getBottom(long jarg1, Rect jarg1_);

	/**
	 * isNull is a native test on the rectangle. It is not a check for a zero handle.
	 */
	public final static native boolean Rect_isNull(long jarg1, Rect jarg1_);

	public final static native boolean Rect_nativeEquals(long jarg1,
			Rect jarg1_, long jarg2, Rect jarg2_);

	public final static native boolean Rect_notEquals(long jarg1, Rect jarg1_,
			long jarg2, Rect jarg2_);

	/**
	 * Each takes a second rectangle with its proxy, or four floats for adjusted, and returns a
	 * long handle to the combined rectangle.
	 */
	public final static native long Rect_united(long jarg1, Rect jarg1_,
			long jarg2, Rect jarg2_);

	public final static native long Rect_intersected(long jarg1, Rect jarg1_,
			long jarg2, Rect jarg2_);

	public final static native long Rect_adjusted(long jarg1, Rect jarg1_,
			float jarg2, float jarg3, float jarg4, float jarg5);

	/**
	 * contains takes a Rect, not a Point. To test a point, use Path_surrounds or build a small
	 * rectangle.
	 */
	public final static native boolean Rect_intersects(long jarg1,
			Rect jarg1_, long jarg2, Rect jarg2_);

	public final static native boolean Rect_contains(long jarg1, Rect jarg1_,
			long jarg2, Rect jarg2_);

	public final static native int Rect_hashCode(long jarg1, Rect jarg1_);

	public final static native long new_Rect__SWIG_2(long jarg1, Rect jarg1_);

	public final static native void delete_Rect(long jarg1);

	/**
	 * SWIG_0 creates an empty path and SWIG_1 takes another path with its proxy.
	 */
	public final static native long new_Path__SWIG_0();

	public final static native long new_Path__SWIG_1(long jarg1, Path jarg1_);

	public final static native void Path_clear(long jarg1, Path jarg1_);

	/**
	 * Paths are built with startAt, lineTo and close. startAt and lineTo each have a Point-handle
	 * form and a two-float form, and the two-float form avoids creating and freeing a Point for
	 * every vertex.
	 */
	public final static native void Path_startAt__SWIG_0(long jarg1,
			Path jarg1_, long jarg2, Point jarg2_);

	public final static native void Path_startAt__SWIG_1(long jarg1,
			Path jarg1_, float jarg2, float jarg3);

	public final static native void Path_lineTo__SWIG_0(long jarg1,
			Path jarg1_, long jarg2, Point jarg2_);

	public final static native void Path_lineTo__SWIG_1(long jarg1,
			Path jarg1_, float jarg2, float jarg3);

	public final static native void Path_close(long jarg1, Path jarg1_);

	/**
	 * elementCount and elementAt read the path one element at a time, with one native call each.
	 * Path_elements further down reads a batch in one call.
	 */
	public final static native int Path_elementCount(long jarg1, Path jarg1_);

	public final static native long Path_elementAt(long jarg1, Path jarg1_,
			int jarg2);

	public final static native long Path_lastElement(long jarg1, Path jarg1_);

	public final static native boolean Path_isEmpty(long jarg1, Path jarg1_);

	public final static native boolean Path_isClosed(long jarg1, Path jarg1_);

	/**
	 * length and closingLength are separate floats. isClosed says whether the path was closed.
	 */
	public final static native float Path_length(long jarg1, Path jarg1_);

	public final static native float Path_closingLength(long jarg1, Path jarg1_);

	public final static native long Path_boundingRect(long jarg1, Path jarg1_);

	public final static native boolean Path_nativeEquals(long jarg1,
			Path jarg1_, long jarg2, Path jarg2_);

	public final static native boolean Path_notEquals(long jarg1, Path jarg1_,
			long jarg2, Path jarg2_);

	/**
	 * surrounds tests a point, intersects tests a rectangle, and clipped returns a handle to the
	 * path cut to a rectangle.
	 */
	public final static native boolean Path_surrounds(long jarg1, Path jarg1_,
			long jarg2, Point jarg2_);

	public final static native boolean Path_intersects(long jarg1,
			Path jarg1_, long jarg2, Rect jarg2_);

	public final static native long Path_clipped(long jarg1, Path jarg1_,
			long jarg2, Rect jarg2_);

	/**
	 * intersections takes another path and returns a long handle. minDistance returns a float
	 * distance between the two paths.
	 */
	public final static native long Path_intersections(long jarg1,
			Path jarg1_, long jarg2, Path jarg2_);

	public final static native float Path_minDistance(long jarg1, Path jarg1_,
			long jarg2, Path jarg2_);

	/**
	 * Adds an arrow head defined by two point handles to this path. The method returns void, so
	 * the path changes in place.
	 */
	public final static native void Path_addArrowHead(long jarg1, Path jarg1_,
			long jarg2, Point jarg2_, long jarg3, Point jarg3_);

	/**
	 * The two overloads differ only in the type of the last argument: float for SWIG_0 and int for
	 * SWIG_1. The Java type picks the variant, so 5 selects SWIG_1 while 5f selects SWIG_0.
	 */
	public final static native void Path_addSampledLine__SWIG_0(long jarg1,
			Path jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_,
			float jarg4);

	public final static native void Path_addSampledLine__SWIG_1(long jarg1,
			Path jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_,
			int jarg4);

	/**
	 * Arc sampling follows the same float-or-int split on the last argument. It takes a point
	 * handle and six floats before it.
	 */
	public final static native void Path_addSampledArc__SWIG_0(long jarg1,
			Path jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4,
			float jarg5, float jarg6, float jarg7, float jarg8);

	public final static native void Path_addSampledArc__SWIG_1(long jarg1,
			Path jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4,
			float jarg5, float jarg6, float jarg7, int jarg8);

	/**
	 * convexHull, the polyline simplifiers and stretch each return a long handle and leave the
	 * receiver as it is.
	 */
	public final static native long Path_convexHull(long jarg1, Path jarg1_);

	public final static native long Path_getFastPolylineOptimal(long jarg1,
			Path jarg1_, float jarg2, float jarg3);

	public final static native long Path_getCoarsePolyline(long jarg1,
			Path jarg1_, float jarg2, float jarg3, float jarg4, int jarg5);

	public final static native long Path_stretch(long jarg1, Path jarg1_,
			float jarg2);

	public final static native int Path_hashCode(long jarg1, Path jarg1_);

	/**
	 * Returns void and takes two int arguments plus two float arrays. The arrays are the only
	 * output it has, so the caller must allocate them large enough before the call.
	 */
	public final static native void Path_elements(long jarg1, Path jarg1_,
			int jarg2, int jarg3, float[] jarg4, float[] jarg5);

	public final static native void delete_Path(long jarg1);

	/**
	 * A VoString can be made empty, from a Java char, from a Char handle or from bytes.
	 */
	public final static native long new_VoString__SWIG_0();

	public final static native long new_VoString__SWIG_1(char jarg1);

	public final static native long new_VoString__SWIG_2(long jarg1,
			Char jarg1_);

	public final static native long new_VoString__SWIG_3(byte[] jarg1);

	public final static native void VoString_clear(long jarg1, VoString jarg1_);

	/**
	 * Appends text given as bytes and returns a long rather than void. clear, by contrast, returns
	 * nothing.
	 */
	public final static native long VoString_append(long jarg1,
			VoString jarg1_, byte[] jarg2);

	/**
	 * at, firstChar and lastChar return Char handles, not Java chars.
	 */
	public final static native long VoString_at(long jarg1, VoString jarg1_,
			int jarg2);

	public final static native long VoString_firstChar(long jarg1,
			VoString jarg1_);

	public final static native long VoString_lastChar(long jarg1,
			VoString jarg1_);

	public final static native boolean VoString_isEmpty(long jarg1,
			VoString jarg1_);

	/**
	 * length and byteCount are separate counts. Byte positions from findBytePos and mid refer to
	 * the byte count, not to Java String indices.
	 */
	public final static native int VoString_length(long jarg1, VoString jarg1_);

	public final static native int VoString_byteCount(long jarg1,
			VoString jarg1_);

	/**
	 * SWIG_0 takes an int start position and SWIG_1 omits it. Both return an int byte position.
	 */
	public final static native int VoString_findBytePos__SWIG_0(long jarg1,
			VoString jarg1_, byte[] jarg2, int jarg3);

	public final static native int VoString_findBytePos__SWIG_1(long jarg1,
			VoString jarg1_, byte[] jarg2);

	/**
	 * mid returns a byte array. SWIG_0 takes a start and a length, while SWIG_1 takes only a
	 * start.
	 */
	public final static native byte[] VoString_mid__SWIG_0(long jarg1,
			VoString jarg1_, int jarg2, int jarg3);

	public final static native byte[] VoString_mid__SWIG_1(long jarg1,
			VoString jarg1_, int jarg2);

	/**
	 * Compares with text given as bytes, so no second VoString needs to be created for the
	 * comparison.
	 */
	public final static native boolean VoString_nativeEquals(long jarg1,
			VoString jarg1_, byte[] jarg2);

	public final static native boolean VoString_notEquals(long jarg1,
			VoString jarg1_, byte[] jarg2);

	/**
	 * add returns the joined text as a byte array, while addAffect returns a long handle.
	 */
	public final static native byte[] VoString_add(long jarg1,
			VoString jarg1_, byte[] jarg2);

	public final static native long VoString_addAffect(long jarg1,
			VoString jarg1_, byte[] jarg2);

	/**
	 * contains accepts either bytes (SWIG_0) or an int (SWIG_1). containsOneCharOf takes bytes
	 * listing several characters.
	 */
	public final static native boolean VoString_contains__SWIG_0(long jarg1,
			VoString jarg1_, byte[] jarg2);

	public final static native boolean VoString_contains__SWIG_1(long jarg1,
			VoString jarg1_, int jarg2);

	public final static native boolean VoString_containsOneCharOf(long jarg1,
			VoString jarg1_, byte[] jarg2);

	public final static native boolean VoString_isUnicodeChar(long jarg1,
			VoString jarg1_, long jarg2);

	/**
	 * Counts occurrences of one Char, passed as a handle with its proxy.
	 */
	public final static native int VoString_count(long jarg1, VoString jarg1_,
			long jarg2, Char jarg2_);

	/**
	 * replace and remove each come in two forms: one matching text given as bytes, and one taking
	 * two int positions. All four return a long.
	 */
	public final static native long VoString_replace__SWIG_0(long jarg1,
			VoString jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native long VoString_replace__SWIG_1(long jarg1,
			VoString jarg1_, int jarg2, int jarg3, byte[] jarg4);

	public final static native long VoString_remove__SWIG_0(long jarg1,
			VoString jarg1_, byte[] jarg2);

	public final static native long VoString_remove__SWIG_1(long jarg1,
			VoString jarg1_, int jarg2, int jarg3);

	/**
	 * chop and remapCircledCharacters return void, so they change the string in place.
	 */
	public final static native void VoString_chop(long jarg1, VoString jarg1_,
			int jarg2);

	public final static native void VoString_remapCircledCharacters(
			long jarg1, VoString jarg1_);

	/**
	 * Splits on one Java char and returns a long handle to the pieces.
	 */
	public final static native long VoString_split(long jarg1, VoString jarg1_,
			char jarg2);

	/**
	 * repeated, toLower and toUpper return new text as byte arrays rather than handles.
	 */
	public final static native byte[] VoString_repeated(long jarg1,
			VoString jarg1_, int jarg2);

	public final static native byte[] VoString_toLower(long jarg1,
			VoString jarg1_);

	public final static native byte[] VoString_toUpper(long jarg1,
			VoString jarg1_);

	public final static native double VoString_toDouble(long jarg1,
			VoString jarg1_);

	public final static native int VoString_toInt(long jarg1, VoString jarg1_);

	public final static native int VoString_hashCode(long jarg1, VoString jarg1_);

	/**
	 * Static formatters: SWIG_0 takes a double, a char and an int, SWIG_1 drops the int, and
	 * SWIG_2 takes only the double. Each returns the text as bytes.
	 */
	public final static native byte[] VoString_number__SWIG_0(double jarg0,
			char jarg1, int jarg2);

	public final static native byte[] VoString_number__SWIG_1(double jarg0,
			char jarg1);

	public final static native byte[] VoString_number__SWIG_2(double jarg0);

	public final static native void delete_VoString(long jarg1);

	/**
	 * A transform is built from nothing, four floats or six floats. There are six getters, as many
	 * as the floats that SWIG_2 accepts.
	 */
	public final static native long new_Transform__SWIG_0();

	public final static native long new_Transform__SWIG_1(float jarg1,
			float jarg2, float jarg3, float jarg4);

	public final static native long new_Transform__SWIG_2(float jarg1,
			float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);

	public final static native float Transform_getXScale(long jarg1,
			Transform jarg1_);

	public final static native float Transform_getYScale(long jarg1,
			Transform jarg1_);

	public final static native float Transform_getXTranslation(long jarg1,
			Transform jarg1_);

	public final static native float Transform_getYTranslation(long jarg1,
			Transform jarg1_);

	public final static native float Transform_getXShearing(long jarg1,
			Transform jarg1_);

	public final static native float Transform_getYShearing(long jarg1,
			Transform jarg1_);

	/**
	 * translate, scale, shear and rotate each return a long handle to the resulting transform.
	 * setIdentity is the one mutator here that returns void.
	 */
	public final static native long Transform_translate(long jarg1,
			Transform jarg1_, float jarg2, float jarg3);

	public final static native long Transform_scale(long jarg1,
			Transform jarg1_, float jarg2, float jarg3);

	public final static native long Transform_shear(long jarg1,
			Transform jarg1_, float jarg2, float jarg3);

	public final static native long Transform_rotate(long jarg1,
			Transform jarg1_, float jarg2);

	public final static native boolean Transform_isIdentity(long jarg1,
			Transform jarg1_);

	public final static native void Transform_setIdentity(long jarg1,
			Transform jarg1_);

	/**
	 * inverted returns only a handle, with no separate failure result, so isInvertible is the way
	 * to ask beforehand.
	 */
	public final static native boolean Transform_isInvertible(long jarg1,
			Transform jarg1_);

	public final static native float Transform_getScaleRatio(long jarg1,
			Transform jarg1_);

	/**
	 * Maps a rectangle through the transform and returns a handle to the mapped rectangle.
	 */
	public final static native long Transform_map(long jarg1, Transform jarg1_,
			long jarg2, Rect jarg2_);

	public final static native long Transform_inverted(long jarg1,
			Transform jarg1_);

	/**
	 * Takes a second transform with its proxy and returns a handle to the combination.
	 */
	public final static native long Transform_applied(long jarg1,
			Transform jarg1_, long jarg2, Transform jarg2_);

	public final static native long new_Transform__SWIG_3(long jarg1,
			Transform jarg1_);

	public final static native void delete_Transform(long jarg1);

	/**
	 * Timestamps are made from an int, from nothing, or from a long.
	 */
	public final static native long new_VoTimeStamp__SWIG_0(int jarg1);

	public final static native long new_VoTimeStamp__SWIG_1();

	public final static native long new_VoTimeStamp__SWIG_2(long jarg1);

	/**
	 * shifted takes a long offset. milliseconds and millisecondsTo return longs, and elapsed has
	 * an int form and a bare form.
	 */
	public final static native long VoTimeStamp_shifted(long jarg1,
			VoTimeStamp jarg1_, long jarg2);

	public final static native long VoTimeStamp_milliseconds(long jarg1,
			VoTimeStamp jarg1_);

	public final static native long VoTimeStamp_millisecondsTo(long jarg1,
			VoTimeStamp jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native long VoTimeStamp_elapsed__SWIG_0(long jarg1,
			VoTimeStamp jarg1_, int jarg2);

	public final static native long VoTimeStamp_elapsed__SWIG_1(long jarg1,
			VoTimeStamp jarg1_);

	/**
	 * The six comparison natives cover equality and ordering, so a Java compareTo can be built
	 * from isLower and nativeEquals.
	 */
	public final static native boolean VoTimeStamp_nativeEquals(long jarg1,
			VoTimeStamp jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native boolean VoTimeStamp_isGreaterOrEqual(long jarg1,
			VoTimeStamp jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native boolean VoTimeStamp_isLowerOrEqual(long jarg1,
			VoTimeStamp jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native boolean VoTimeStamp_notEquals(long jarg1,
			VoTimeStamp jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native boolean VoTimeStamp_isLower(long jarg1,
			VoTimeStamp jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native boolean VoTimeStamp_isGreater(long jarg1,
			VoTimeStamp jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native int VoTimeStamp_hashCode(long jarg1,
			VoTimeStamp jarg1_);

	public final static native long new_VoTimeStamp__SWIG_3(long jarg1,
			VoTimeStamp jarg1_);

	public final static native void delete_VoTimeStamp(long jarg1);

	/**
	 * enable and disable each take an int filter or nothing. getFilter reads the current int
	 * filter.
	 */
	public final static native void Log_enable__SWIG_0(int jarg1);

	public final static native void Log_enable__SWIG_1();

	public final static native void Log_disable__SWIG_0(int jarg1);

	public final static native void Log_disable__SWIG_1();

	public final static native int Log_getFilter();

	/**
	 * Both enableTimings and setTimings take one boolean. isTimingsEnabled reads the current
	 * setting.
	 */
	public final static native void Log_enableTimings(boolean jarg0);

	public final static native boolean Log_isTimingsEnabled();

	public final static native void Log_setTimings(boolean jarg1);

	/**
	 * Takes a timestamp handle and returns a long. It is static, so it needs no Log instance.
	 */
	public final static native long Log_elapsed(long jarg1, VoTimeStamp jarg1_);

	/**
	 * Serialization is switched on with a path given as bytes. getSerializationFilePath returns
	 * the path as bytes too.
	 */
	public final static native void Log_enableSerialization(byte[] jarg1);

	public final static native void Log_disableSerialization();

	public final static native boolean Log_serializationEnabled();

	public final static native byte[] Log_getSerializationFilePath();

	public final static native long new_Log__SWIG_0(int jarg1);

	public final static native long new_Log__SWIG_1(long jarg1, Log jarg1_);

	public final static native void delete_Log(long jarg1);

	/**
	 * Takes a Java String directly, unlike most text entries in this class, so the JNI layer
	 * converts the string for this call.
	 */
	public final static native void logFmt(int jarg1, String jarg2);

	/**
	 * An integer range is built empty, from two ints, or by copying.
	 */
	public final static native long new_IntegerRange__SWIG_0();

	public final static native long new_IntegerRange__SWIG_1(int jarg1,
			int jarg2);

	/**
	 * Set operations take a list of ranges as the second operand and return a long handle to the
	 * resulting list.
	 */
	public final static native long IntegerRange_unitedTo(long jarg1,
			IntegerRange jarg1_, long jarg2, ListIntegerRange jarg2_);

	public final static native long IntegerRange_substractedFrom(long jarg1,
			IntegerRange jarg1_, long jarg2, ListIntegerRange jarg2_);

	public final static native long IntegerRange_intersectedWith(long jarg1,
			IntegerRange jarg1_, long jarg2, ListIntegerRange jarg2_);

	/**
	 * contains tests either a single int (SWIG_0) or a whole range (SWIG_1).
	 */
	public final static native boolean IntegerRange_contains__SWIG_0(
			long jarg1, IntegerRange jarg1_, int jarg2);

	public final static native boolean IntegerRange_contains__SWIG_1(
			long jarg1, IntegerRange jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native boolean IntegerRange_intersects(long jarg1,
			IntegerRange jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native boolean IntegerRange_isEmpty(long jarg1,
			IntegerRange jarg1_);

	/**
	 * length, begin and end are three separate native calls, each returning an int.
	 */
	public final static native int IntegerRange_length(long jarg1,
			IntegerRange jarg1_);

	public final static native int IntegerRange_begin(long jarg1,
			IntegerRange jarg1_);

	public final static native int IntegerRange_end(long jarg1,
			IntegerRange jarg1_);

	public final static native int IntegerRange_hashCode(long jarg1,
			IntegerRange jarg1_);

	public final static native boolean IntegerRange_nativeEquals(long jarg1,
			IntegerRange jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native boolean IntegerRange_notEquals(long jarg1,
			IntegerRange jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native long new_IntegerRange__SWIG_2(long jarg1,
			IntegerRange jarg1_);

	public final static native void delete_IntegerRange(long jarg1);

	/**
	 * Static factories for item kinds. Each has a form with a VoTimeStamp and one without, and
	 * createStroke also has a form that takes two timestamps.
	 */
	public final static native long InkItem_createStringHolder__SWIG_0(
			long jarg1, long jarg2, VoTimeStamp jarg2_);

	public final static native long InkItem_createStringHolder__SWIG_1(
			long jarg1);

	public final static native long InkItem_createStroke__SWIG_0(long jarg1,
			Path jarg1_, long jarg2, VoTimeStamp jarg2_, long jarg3,
			VoTimeStamp jarg3_);

	public final static native long InkItem_createStroke__SWIG_1(long jarg1,
			Path jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native long InkItem_createStroke__SWIG_2(long jarg1,
			Path jarg1_);

	public final static native long InkItem_createCharBox__SWIG_0(long jarg1,
			Rect jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native long InkItem_createCharBox__SWIG_1(long jarg1,
			Rect jarg1_);

	public final static native long InkItem_createGuideBox__SWIG_0(long jarg1,
			Rect jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native long InkItem_createGuideBox__SWIG_1(long jarg1,
			Rect jarg1_);

	/**
	 * Flow markers are created from an int, with or without a timestamp.
	 */
	public final static native long InkItem_createFlowMarker__SWIG_0(
			int jarg1, long jarg2, VoTimeStamp jarg2_);

	public final static native long InkItem_createFlowMarker__SWIG_1(int jarg1);

	public final static native long new_InkItem__SWIG_0();

	public final static native long new_InkItem__SWIG_1(long jarg1,
			InkItem jarg1_);

	/**
	 * Stores an int together with a listener. getUserParams and userParamsListener read them back
	 * as an int and a handle.
	 */
	public final static native void InkItem_setUserParams(long jarg1,
			InkItem jarg1_, int jarg2, long jarg3,
			InkItemUserParamsListener jarg3_);

	public final static native int InkItem_getUserParams(long jarg1,
			InkItem jarg1_);

	public final static native long InkItem_userParamsListener(long jarg1,
			InkItem jarg1_);

	public final static native void InkItem_setTimeStamp(long jarg1,
			InkItem jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native long InkItem_timeStamp(long jarg1,
			InkItem jarg1_);

	/**
	 * timeStampAt takes an int and returns a timestamp handle, while timeStamp returns the item's
	 * own timestamp.
	 */
	public final static native long InkItem_timeStampAt(long jarg1,
			InkItem jarg1_, int jarg2);

	/**
	 * setDuration takes a long while duration returns an int.
	 */
	public final static native void InkItem_setDuration(long jarg1,
			InkItem jarg1_, long jarg2);

	public final static native int InkItem_duration(long jarg1, InkItem jarg1_);

	public final static native void InkItem_setType(long jarg1, InkItem jarg1_,
			int jarg2);

	public final static native int InkItem_type(long jarg1, InkItem jarg1_);

	/**
	 * mapped takes a transform and simplified takes an integer range. Both return long handles.
	 */
	public final static native long InkItem_mapped(long jarg1, InkItem jarg1_,
			long jarg2, Transform jarg2_);

	public final static native long InkItem_simplified(long jarg1,
			InkItem jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native int InkItem_length(long jarg1, InkItem jarg1_);

	public final static native boolean InkItem_isEmpty(long jarg1,
			InkItem jarg1_);

	public final static native boolean InkItem_is(long jarg1, InkItem jarg1_,
			int jarg2);

	/**
	 * Besides equality, items declare four ordering tests, so they can be sorted with natively
	 * defined order.
	 */
	public final static native boolean InkItem_nativeEquals(long jarg1,
			InkItem jarg1_, long jarg2, InkItem jarg2_);

	public final static native boolean InkItem_notEquals(long jarg1,
			InkItem jarg1_, long jarg2, InkItem jarg2_);

	public final static native boolean InkItem_isLowerOrEqual(long jarg1,
			InkItem jarg1_, long jarg2, InkItem jarg2_);

	public final static native boolean InkItem_isGreater(long jarg1,
			InkItem jarg1_, long jarg2, InkItem jarg2_);

	public final static native boolean InkItem_isLower(long jarg1,
			InkItem jarg1_, long jarg2, InkItem jarg2_);

	public final static native boolean InkItem_isGreaterOrEqual(long jarg1,
			InkItem jarg1_, long jarg2, InkItem jarg2_);

	public final static native long InkItem_path(long jarg1, InkItem jarg1_);

	public final static native void InkItem_setPath(long jarg1, InkItem jarg1_,
			long jarg2, Path jarg2_);

	public final static native int InkItem_flowMarker(long jarg1,
			InkItem jarg1_);

	/**
	 * barycenter and boundingRect have overloads that take a ListInkItem or a Path instead of an
	 * item, so the bounds of many items come from one call.
	 */
	public final static native long InkItem_barycenter__SWIG_0(long jarg1,
			InkItem jarg1_);

	public final static native long InkItem_boundingRect__SWIG_0(long jarg1,
			InkItem jarg1_);

	public final static native long InkItem_boundingRect__SWIG_1(long jarg1,
			ListInkItem jarg1_);

	public final static native long InkItem_barycenter__SWIG_1(long jarg1,
			Path jarg1_);

	public final static native long InkItem_boundingRect__SWIG_2(long jarg1,
			Path jarg1_);

	public final static native int InkItem_hashCode(long jarg1, InkItem jarg1_);

	/**
	 * Replaces the listener attached to the item and returns a boolean.
	 * Segment_updateUserParametersListener returns a long instead.
	 */
	public final static native boolean InkItem_updateUserParametersListener(
			long jarg1, InkItem jarg1_, long jarg2,
			InkItemUserParamsListener jarg2_);

	public final static native void delete_InkItem(long jarg1);

	/**
	 * Width is an int and color a long. Both fields have raw get and set natives, and SWIG_1 takes
	 * them in that order.
	 */
	public final static native long new_InkItemWidthColorUserParams__SWIG_0();

	public final static native long new_InkItemWidthColorUserParams__SWIG_1(
			int jarg1, long jarg2);

	public final static native void delete_InkItemWidthColorUserParams(
			long jarg1);

	public final static native void InkItemWidthColorUserParams_width_set(
			long jarg1, InkItemWidthColorUserParams jarg1_, int jarg2);

	public final static native int InkItemWidthColorUserParams_width_get(
			long jarg1, InkItemWidthColorUserParams jarg1_);

	public final static native void InkItemWidthColorUserParams_color_set(
			long jarg1, InkItemWidthColorUserParams jarg1_, long jarg2);

	public final static native long InkItemWidthColorUserParams_color_get(
			long jarg1, InkItemWidthColorUserParams jarg1_);

	public final static native long new_InkItemWidthColorUserParams__SWIG_2(
			long jarg1, InkItemWidthColorUserParams jarg1_);

	/**
	 * An item range is built empty, by copying, from an item, from an item and one range, or from
	 * an item and a list of ranges.
	 */
	public final static native long new_ItemRange__SWIG_0();

	public final static native long new_ItemRange__SWIG_1(long jarg1,
			ItemRange jarg1_);

	public final static native long new_ItemRange__SWIG_2(long jarg1,
			InkItem jarg1_);

	public final static native long new_ItemRange__SWIG_3(long jarg1,
			InkItem jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native long new_ItemRange__SWIG_4(long jarg1,
			InkItem jarg1_, long jarg2, ListIntegerRange jarg2_);

	/**
	 * setItem swaps the item, and append adds one range or a whole list. All three return void and
	 * change the receiver.
	 */
	public final static native void ItemRange_setItem(long jarg1,
			ItemRange jarg1_, long jarg2, InkItem jarg2_);

	public final static native void ItemRange_append__SWIG_0(long jarg1,
			ItemRange jarg1_, long jarg2, IntegerRange jarg2_);

	public final static native void ItemRange_append__SWIG_1(long jarg1,
			ItemRange jarg1_, long jarg2, ListIntegerRange jarg2_);

	/**
	 * ranges returns a handle, while rangeCount and rangeAt read ranges by index.
	 */
	public final static native long ItemRange_item(long jarg1,
			ItemRange jarg1_);

	public final static native long ItemRange_ranges(long jarg1,
			ItemRange jarg1_);

	public final static native int ItemRange_rangeCount(long jarg1,
			ItemRange jarg1_);

	public final static native long ItemRange_rangeAt(long jarg1,
			ItemRange jarg1_, int jarg2);

	public final static native void ItemRange_setRangeAt(long jarg1,
			ItemRange jarg1_, int jarg2, long jarg3, IntegerRange jarg3_);

	/**
	 * split returns void and receives three ItemRange handles, so its results are written into
	 * objects the caller has already created.
	 */
	public final static native void ItemRange_split(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_, long jarg3,
			ItemRange jarg3_, long jarg4, ItemRange jarg4_);

	/**
	 * united, substracted and intersected each take another item range and return a long handle.
	 */
	public final static native long ItemRange_united(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native long ItemRange_substracted(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native long ItemRange_intersected(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_);

	/**
	 * mapped takes a transform plus a list of items, and simplified takes a list of items plus a
	 * ListInt. Both return handles.
	 */
	public final static native long ItemRange_mapped(long jarg1,
			ItemRange jarg1_, long jarg2, Transform jarg2_, long jarg3,
			ListInkItem jarg3_);

	public final static native long ItemRange_simplified(long jarg1,
			ItemRange jarg1_, long jarg2, ListInkItem jarg2_, long jarg3,
			ListInt jarg3_);

	/**
	 * timeShifted takes a long offset, and timeStamp takes a VoTimeStamp handle.
	 */
	public final static native long ItemRange_timeShifted(long jarg1,
			ItemRange jarg1_, long jarg2);

	public final static native long ItemRange_isolatedForwardLigatureRemoved(
			long jarg1, ItemRange jarg1_);

	public final static native long ItemRange_timeStamp(long jarg1,
			ItemRange jarg1_, long jarg2, VoTimeStamp jarg2_);

	/**
	 * contains tests either an InkLocation or another ItemRange.
	 */
	public final static native boolean ItemRange_contains__SWIG_0(long jarg1,
			ItemRange jarg1_, long jarg2, InkLocation jarg2_);

	public final static native boolean ItemRange_contains__SWIG_1(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native boolean ItemRange_intersects(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native boolean ItemRange_isEmpty(long jarg1,
			ItemRange jarg1_);

	public final static native boolean ItemRange_is(long jarg1,
			ItemRange jarg1_, int jarg2);

	public final static native int ItemRange_length(long jarg1,
			ItemRange jarg1_);

	/**
	 * extractPaths and boundingRect return handles.
	 */
	public final static native long ItemRange_extractPaths(long jarg1,
			ItemRange jarg1_);

	public final static native long ItemRange_boundingRect(long jarg1,
			ItemRange jarg1_);

	public final static native int ItemRange_hashCode(long jarg1,
			ItemRange jarg1_);

	public final static native boolean ItemRange_nativeEquals(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native boolean ItemRange_notEquals(long jarg1,
			ItemRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native void delete_ItemRange(long jarg1);

	/**
	 * An InkRange is built empty, by copying, or from an item, an item range, or a list of item
	 * ranges.
	 */
	public final static native long new_InkRange__SWIG_0();

	public final static native long new_InkRange__SWIG_1(long jarg1,
			InkRange jarg1_);

	public final static native long new_InkRange__SWIG_2(long jarg1,
			InkItem jarg1_);

	public final static native long new_InkRange__SWIG_3(long jarg1,
			ItemRange jarg1_);

	public final static native long new_InkRange__SWIG_4(long jarg1,
			ListItemRange jarg1_);

	/**
	 * SWIG_0 and SWIG_1 append an ItemRange and return an int, with SWIG_0 taking an extra int.
	 * SWIG_2 appends a whole InkRange and returns a long handle.
	 */
	public final static native int InkRange_append__SWIG_0(long jarg1,
			InkRange jarg1_, long jarg2, ItemRange jarg2_, int jarg3);

	public final static native int InkRange_append__SWIG_1(long jarg1,
			InkRange jarg1_, long jarg2, ItemRange jarg2_);

	public final static native long InkRange_append__SWIG_2(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	/**
	 * setRanges replaces all the ranges, while replaceRangeAt swaps one range by int index.
	 */
	public final static native long InkRange_ranges(long jarg1,
			InkRange jarg1_);

	public final static native int InkRange_rangeCount(long jarg1,
			InkRange jarg1_);

	public final static native long InkRange_rangeAt(long jarg1,
			InkRange jarg1_, int jarg2);

	public final static native void InkRange_setRanges(long jarg1,
			InkRange jarg1_, long jarg2, ListItemRange jarg2_);

	public final static native void InkRange_replaceRangeAt(long jarg1,
			InkRange jarg1_, int jarg2, long jarg3, ItemRange jarg3_);

	/**
	 * Like ItemRange_split, results go into three InkRange objects the caller already holds.
	 */
	public final static native void InkRange_split(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_, long jarg3,
			InkRange jarg3_, long jarg4, InkRange jarg4_);

	public final static native long InkRange_united(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	public final static native long InkRange_substracted(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	public final static native long InkRange_intersected(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	public final static native long InkRange_mapped(long jarg1,
			InkRange jarg1_, long jarg2, Transform jarg2_, long jarg3,
			ListInkItem jarg3_);

	public final static native long InkRange_simplified(long jarg1,
			InkRange jarg1_, long jarg2, ListInkItem jarg2_, long jarg3,
			ListInt jarg3_);

	/**
	 * timeShifted takes a long offset, and filtered takes an int.
	 */
	public final static native long InkRange_timeShifted(long jarg1,
			InkRange jarg1_, long jarg2);

	public final static native long InkRange_filtered(long jarg1,
			InkRange jarg1_, int jarg2);

	public final static native long InkRange_isolatedForwardLigatureRemoved(
			long jarg1, InkRange jarg1_);

	/**
	 * timeStamp has two overloads: SWIG_0 takes a VoTimeStamp, and SWIG_1 further down takes none.
	 */
	public final static native long InkRange_timeStamp__SWIG_0(long jarg1,
			InkRange jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native boolean InkRange_contains__SWIG_0(long jarg1,
			InkRange jarg1_, long jarg2, InkLocation jarg2_);

	public final static native boolean InkRange_contains__SWIG_1(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	public final static native boolean InkRange_intersects(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	/**
	 * Returns a boolean from a native check of the range. It does not change the range.
	 */
	public final static native boolean InkRange_sanityCheck(long jarg1,
			InkRange jarg1_);

	/**
	 * begin, end and limits return handles, not ints.
	 */
	public final static native long InkRange_begin(long jarg1, InkRange jarg1_);

	public final static native long InkRange_end(long jarg1, InkRange jarg1_);

	public final static native long InkRange_limits(long jarg1, InkRange jarg1_);

	public final static native long InkRange_barycenter(long jarg1,
			InkRange jarg1_);

	public final static native long InkRange_boundingRect(long jarg1,
			InkRange jarg1_);

	public final static native long InkRange_timeStamp__SWIG_1(long jarg1,
			InkRange jarg1_);

	public final static native int InkRange_duration(long jarg1,
			InkRange jarg1_);

	public final static native boolean InkRange_isEmpty(long jarg1,
			InkRange jarg1_);

	public final static native boolean InkRange_is(long jarg1, InkRange jarg1_,
			int jarg2);

	public final static native boolean InkRange_has(long jarg1, InkRange jarg1_,
			int jarg2);

	/**
	 * length is an int and samplingStep a float.
	 */
	public final static native int InkRange_length(long jarg1, InkRange jarg1_);

	public final static native float InkRange_samplingStep(long jarg1,
			InkRange jarg1_);

	/**
	 * extractPaths has variants that take a rectangle. getRealInkRange returns a handle to a
	 * further range.
	 */
	public final static native long InkRange_extractPaths(long jarg1,
			InkRange jarg1_);

	public final static native long InkRange_extractPathsInside(long jarg1,
			InkRange jarg1_, long jarg2, Rect jarg2_);

	public final static native long InkRange_extractFullPathsInside(long jarg1,
			InkRange jarg1_, long jarg2, Rect jarg2_);

	public final static native long InkRange_getRealInkRange(long jarg1,
			InkRange jarg1_);

	public final static native long InkRange_getRealInkRangeBoundingRect(
			long jarg1, InkRange jarg1_);

	public final static native int InkRange_hashCode(long jarg1, InkRange jarg1_);

	public final static native boolean InkRange_nativeEquals(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	public final static native boolean InkRange_notEquals(long jarg1,
			InkRange jarg1_, long jarg2, InkRange jarg2_);

	public final static native void delete_InkRange(long jarg1);

	/**
	 * A tag pairs an int name with an InkRange.
	 */
	public final static native long new_InkTag__SWIG_0();

	public final static native long new_InkTag__SWIG_1(int jarg1, long jarg2,
			InkRange jarg2_);

	public final static native void InkTag_setName(long jarg1, InkTag jarg1_,
			int jarg2);

	public final static native void InkTag_setRange(long jarg1, InkTag jarg1_,
			long jarg2, InkRange jarg2_);

	public final static native int InkTag_name(long jarg1, InkTag jarg1_);

	public final static native long InkTag_range(long jarg1, InkTag jarg1_);

	/**
	 * mapped, simplified and timeShifted return new tag handles.
	 */
	public final static native long InkTag_mapped(long jarg1, InkTag jarg1_,
			long jarg2, Transform jarg2_, long jarg3, ListInkItem jarg3_);

	public final static native long InkTag_simplified(long jarg1,
			InkTag jarg1_, long jarg2, ListInkItem jarg2_, long jarg3,
			ListInt jarg3_);

	public final static native long InkTag_timeShifted(long jarg1,
			InkTag jarg1_, long jarg2);

	public final static native boolean InkTag_nativeEquals(long jarg1,
			InkTag jarg1_, long jarg2, InkTag jarg2_);

	public final static native long new_InkTag__SWIG_2(long jarg1,
			InkTag jarg1_);

	public final static native void delete_InkTag(long jarg1);

	/**
	 * A location is built empty or from an item.
	 */
	public final static native long new_InkLocation__SWIG_0();

	public final static native long new_InkLocation__SWIG_1(long jarg1,
			InkItem jarg1_);

	/**
	 * Only setInsideStrokeAtPoint reports a result, as a boolean. The other two setters return
	 * void.
	 */
	public final static native void InkLocation_setAtBeginningOfStroke(
			long jarg1, InkLocation jarg1_);

	public final static native void InkLocation_setAtEndOfStroke(long jarg1,
			InkLocation jarg1_);

	public final static native boolean InkLocation_setInsideStrokeAtPoint(
			long jarg1, InkLocation jarg1_, int jarg2);

	public final static native long InkLocation_item(long jarg1,
			InkLocation jarg1_);

	public final static native int InkLocation_point(long jarg1,
			InkLocation jarg1_);

	public final static native boolean InkLocation_isAtBeginningOfItem(
			long jarg1, InkLocation jarg1_);

	public final static native boolean InkLocation_isAtEndOfItem(long jarg1,
			InkLocation jarg1_);

	public final static native boolean InkLocation_isInsideStroke(long jarg1,
			InkLocation jarg1_);

	public final static native boolean InkLocation_nativeEquals(long jarg1,
			InkLocation jarg1_, long jarg2, InkLocation jarg2_);

	public final static native boolean InkLocation_notEquals(long jarg1,
			InkLocation jarg1_, long jarg2, InkLocation jarg2_);

	/**
	 * isAt takes an item and an int, and isBefore orders two locations.
	 */
	public final static native boolean InkLocation_isAt(long jarg1,
			InkLocation jarg1_, long jarg2, InkItem jarg2_, int jarg3);

	public final static native boolean InkLocation_isBefore(long jarg1,
			InkLocation jarg1_, long jarg2, InkLocation jarg2_);

	public final static native long InkLocation_location(long jarg1,
			InkLocation jarg1_);

	public final static native long new_InkLocation__SWIG_2(long jarg1,
			InkLocation jarg1_);

	public final static native void delete_InkLocation(long jarg1);

	/**
	 * Free function: it takes an int, a segment with its proxy and a bare long, and returns a
	 * long. The bare long has no proxy to keep its owner reachable.
	 */
	public final static native long setItemInfoFunc(int jarg1, long jarg2,
			Segment jarg2_, long jarg3);

	/**
	 * A candidate is built empty or by copying, then filled through the setters.
	 */
	public final static native long new_Candidate__SWIG_0();

	public final static native long new_Candidate__SWIG_1(long jarg1,
			Candidate jarg1_);

	public final static native void Candidate_setType(long jarg1,
			Candidate jarg1_, int jarg2);

	public final static native void Candidate_setLabel(long jarg1,
			Candidate jarg1_, byte[] jarg2);

	public final static native void Candidate_setResemblanceScore(long jarg1,
			Candidate jarg1_, float jarg2);

	public final static native void Candidate_setNormalizedRecognitionScore(
			long jarg1, Candidate jarg1_, float jarg2);

	public final static native void Candidate_setFlags(long jarg1,
			Candidate jarg1_, int jarg2);

	/**
	 * append adds one segment, and setSegments replaces them with a list.
	 */
	public final static native void Candidate_append(long jarg1,
			Candidate jarg1_, long jarg2, Segment jarg2_);

	public final static native void Candidate_setSegments(long jarg1,
			Candidate jarg1_, long jarg2, ListSegment jarg2_);

	/**
	 * label returns bytes, and segments returns a list handle.
	 */
	public final static native int Candidate_type(long jarg1,
			Candidate jarg1_);

	public final static native byte[] Candidate_label(long jarg1,
			Candidate jarg1_);

	public final static native float Candidate_resemblanceScore(long jarg1,
			Candidate jarg1_);

	public final static native float Candidate_normalizedRecognitionScore(
			long jarg1, Candidate jarg1_);

	public final static native int Candidate_flags(long jarg1,
			Candidate jarg1_);

	public final static native long Candidate_segments(long jarg1,
			Candidate jarg1_);

	/**
	 * Writes into two candidates the caller supplies, selected by an InkRange and a boolean.
	 */
	public final static native void Candidate_split(long jarg1,
			Candidate jarg1_, long jarg2, InkRange jarg2_, long jarg3,
			Candidate jarg3_, long jarg4, Candidate jarg4_, boolean jarg5);

	/**
	 * mapped, grafted, simplified, normalized, timeShifted and mirrored each return a new
	 * candidate handle.
	 */
	public final static native long Candidate_mapped(long jarg1,
			Candidate jarg1_, long jarg2, Transform jarg2_, long jarg3,
			ListInkItem jarg3_);

	public final static native long Candidate_grafted(long jarg1,
			Candidate jarg1_, long jarg2, Candidate jarg2_, int jarg3);

	public final static native long Candidate_simplified(long jarg1,
			Candidate jarg1_, long jarg2, ListInkItem jarg2_, long jarg3,
			ListInt jarg3_);

	public final static native long Candidate_normalized__SWIG_0(long jarg1,
			Candidate jarg1_, long jarg2, InkRange jarg2_, long jarg3,
			ListInt jarg3_, boolean jarg4);

	public final static native long Candidate_normalized__SWIG_1(long jarg1,
			Candidate jarg1_, long jarg2, InkRange jarg2_, long jarg3,
			ListInt jarg3_);

	public final static native long Candidate_timeShifted(long jarg1,
			Candidate jarg1_, long jarg2);

	public final static native long Candidate_mirrored(long jarg1,
			Candidate jarg1_);

	/**
	 * Boolean test between two candidates, sharing its naming with Candidate_grafted.
	 */
	public final static native boolean Candidate_seamlesslyGraftsTo(long jarg1,
			Candidate jarg1_, long jarg2, Candidate jarg2_);

	/**
	 * Whitespace tests are separate natives: space, line break, tab, any whitespace, and bidi
	 * marker.
	 */
	public final static native boolean Candidate_isEmpty(long jarg1,
			Candidate jarg1_);

	public final static native boolean Candidate_isSpace(long jarg1,
			Candidate jarg1_);

	public final static native boolean Candidate_isLineBreak(long jarg1,
			Candidate jarg1_);

	public final static native boolean Candidate_isTab(long jarg1,
			Candidate jarg1_);

	public final static native boolean Candidate_isWhitespace(long jarg1,
			Candidate jarg1_);

	public final static native boolean Candidate_isBidiMarker(long jarg1,
			Candidate jarg1_);

	public final static native int Candidate_hashCode(long jarg1,
			Candidate jarg1_);

	public final static native boolean Candidate_nativeEquals(long jarg1,
			Candidate jarg1_, long jarg2, Candidate jarg2_);

	public final static native boolean Candidate_notEquals(long jarg1,
			Candidate jarg1_, long jarg2, Candidate jarg2_);

	public final static native void delete_Candidate(long jarg1);

	/**
	 * setGuidelines takes three, two or one arguments through its three overloads, and
	 * clearGuidelines removes them.
	 */
	public final static native long new_InkLayout__SWIG_0();

	public final static native void InkLayout_setGuidelines__SWIG_0(long jarg1,
			InkLayout jarg1_, float jarg2, float jarg3, int jarg4);

	public final static native void InkLayout_setGuidelines__SWIG_1(long jarg1,
			InkLayout jarg1_, float jarg2, float jarg3);

	public final static native void InkLayout_setGuidelines__SWIG_2(long jarg1,
			InkLayout jarg1_, float jarg2);

	public final static native void InkLayout_clearGuidelines(long jarg1,
			InkLayout jarg1_);

	/**
	 * The midline, ascender and descender shifts are floats, each with a separate setter and
	 * getter.
	 */
	public final static native void InkLayout_setMidlineShift(long jarg1,
			InkLayout jarg1_, float jarg2);

	public final static native void InkLayout_setAscenderShift(long jarg1,
			InkLayout jarg1_, float jarg2);

	public final static native void InkLayout_setDescenderShift(long jarg1,
			InkLayout jarg1_, float jarg2);

	public final static native void InkLayout_setDefaultDirection(long jarg1,
			InkLayout jarg1_, int jarg2);

	public final static native void InkLayout_setModifiers(long jarg1,
			InkLayout jarg1_, int jarg2);

	/**
	 * guidelineCount returns an int, but guidelinePos and guidelineGap take no index.
	 */
	public final static native int InkLayout_guidelineCount(long jarg1,
			InkLayout jarg1_);

	public final static native float InkLayout_guidelinePos(long jarg1,
			InkLayout jarg1_);

	public final static native float InkLayout_guidelineGap(long jarg1,
			InkLayout jarg1_);

	public final static native float InkLayout_midlineShift(long jarg1,
			InkLayout jarg1_);

	public final static native float InkLayout_ascenderShift(long jarg1,
			InkLayout jarg1_);

	public final static native float InkLayout_descenderShift(long jarg1,
			InkLayout jarg1_);

	public final static native int InkLayout_defaultDirection(long jarg1,
			InkLayout jarg1_);

	public final static native int InkLayout_modifiers(long jarg1,
			InkLayout jarg1_);

	/**
	 * Static: maps a locale given as bytes to an int direction.
	 */
	public final static native int InkLayout_getDirectionFromLocale(
			byte[] jarg1);

	/**
	 * Takes a float and returns a float.
	 */
	public final static native float InkLayout_getNearestGuideline(long jarg1,
			InkLayout jarg1_, float jarg2);

	public final static native long new_InkLayout__SWIG_1(long jarg1,
			InkLayout jarg1_);

	public final static native void delete_InkLayout(long jarg1);

	/**
	 * An ink field is built empty or by copying.
	 */
	public final static native long new_InkField__SWIG_0();

	public final static native long new_InkField__SWIG_1(long jarg1,
			InkField jarg1_);

	/**
	 * Setters cover the top-level segment, pending strokes, transform, tag and layout.
	 */
	public final static native void InkField_setTopLevelSegment(long jarg1,
			InkField jarg1_, long jarg2, Segment jarg2_);

	public final static native void InkField_setPendingStrokes(long jarg1,
			InkField jarg1_, long jarg2, ListInkItem jarg2_);

	public final static native void InkField_setTransform(long jarg1,
			InkField jarg1_, long jarg2, Transform jarg2_);

	public final static native void InkField_setTag(long jarg1,
			InkField jarg1_, long jarg2, InkTag jarg2_);

	public final static native void InkField_setInkLayout(long jarg1,
			InkField jarg1_, long jarg2, InkLayout jarg2_);

	/**
	 * Each part of the field is read back as a separate long handle.
	 */
	public final static native long InkField_topLevelSegment(long jarg1,
			InkField jarg1_);

	public final static native long InkField_pendingStrokes(long jarg1,
			InkField jarg1_);

	public final static native long InkField_transform(long jarg1,
			InkField jarg1_);

	public final static native long InkField_tags(long jarg1, InkField jarg1_);

	public final static native long InkField_inkLayout(long jarg1,
			InkField jarg1_);

	/**
	 * remove returns void, while cutAround and cutAt return handles.
	 */
	public final static native void InkField_remove(long jarg1,
			InkField jarg1_, long jarg2, InkRange jarg2_);

	public final static native long InkField_cutAround(long jarg1,
			InkField jarg1_, long jarg2, InkRange jarg2_);

	public final static native long InkField_cutAt(long jarg1,
			InkField jarg1_, long jarg2, InkLocation jarg2_);

	/**
	 * Splits by an InkRange into two InkField objects the caller supplies.
	 */
	public final static native void InkField_split(long jarg1,
			InkField jarg1_, long jarg2, InkRange jarg2_, long jarg3,
			InkField jarg3_, long jarg4, InkField jarg4_);

	public final static native long InkField_mapped(long jarg1,
			InkField jarg1_, long jarg2, Transform jarg2_);

	/**
	 * grafted has an overload with an int and one without. SWIG_2 further down grafts a whole
	 * list.
	 */
	public final static native long InkField_grafted__SWIG_0(long jarg1,
			InkField jarg1_, long jarg2, InkField jarg2_, int jarg3);

	public final static native long InkField_grafted__SWIG_1(long jarg1,
			InkField jarg1_, long jarg2, InkField jarg2_);

	public final static native long InkField_simplified(long jarg1,
			InkField jarg1_);

	/**
	 * normalized has an overload with a boolean and one without.
	 */
	public final static native long InkField_normalized__SWIG_0(long jarg1,
			InkField jarg1_, boolean jarg2);

	public final static native long InkField_normalized__SWIG_1(long jarg1,
			InkField jarg1_);

	public final static native long InkField_lineBreaksNormalized(long jarg1,
			InkField jarg1_);

	public final static native long InkField_timeShifted(long jarg1,
			InkField jarg1_, long jarg2);

	/**
	 * taggedWith has an overload with a boolean and one without.
	 */
	public final static native long InkField_taggedWith__SWIG_0(long jarg1,
			InkField jarg1_, long jarg2, InkTag jarg2_, boolean jarg3);

	public final static native long InkField_taggedWith__SWIG_1(long jarg1,
			InkField jarg1_, long jarg2, InkTag jarg2_);

	/**
	 * formatted takes an int, and formattedExplicitSpaces takes a location list plus a ListInt.
	 */
	public final static native long InkField_formatted(long jarg1,
			InkField jarg1_, int jarg2);

	public final static native long InkField_formattedExplicitSpaces(
			long jarg1, InkField jarg1_, long jarg2, ListInkLocation jarg2_, long jarg3,
			ListInt jarg3_);

	/**
	 * Static graft of a whole list of fields with an int argument.
	 */
	public final static native long InkField_grafted__SWIG_2(long jarg1,
			ListInkField jarg1_, int jarg2);

	public final static native long InkField_fromSegment(long jarg1,
			Segment jarg1_);

	public final static native long InkField_fromCandidate(long jarg1,
			Candidate jarg1_);

	/**
	 * fromLabel builds a field from bytes. SWIG_0 takes two ints, SWIG_1 one int, and SWIG_2 none.
	 */
	public final static native long InkField_fromLabel__SWIG_0(byte[] jarg1,
			int jarg2, int jarg3);

	public final static native long InkField_fromLabel__SWIG_1(byte[] jarg1,
			int jarg2);

	public final static native long InkField_fromLabel__SWIG_2(byte[] jarg1);

	/**
	 * Seven fromItem variants: SWIG_0 takes six arguments after the item, and each later variant
	 * drops the last argument of the one before, down to SWIG_6, which takes only the item.
	 */
	public final static native long InkField_fromItem__SWIG_0(long jarg0,
			InkItem jarg1_, byte[] jarg2, float jarg3, int jarg4, int jarg5,
			float jarg6, float jarg7);

	public final static native long InkField_fromItem__SWIG_1(long jarg0,
			InkItem jarg1_, byte[] jarg2, float jarg3, int jarg4, int jarg5,
			float jarg6);

	public final static native long InkField_fromItem__SWIG_2(long jarg0,
			InkItem jarg1_, byte[] jarg2, float jarg3, int jarg4, int jarg5);

	public final static native long InkField_fromItem__SWIG_3(long jarg0,
			InkItem jarg1_, byte[] jarg2, float jarg3, int jarg4);

	public final static native long InkField_fromItem__SWIG_4(long jarg0,
			InkItem jarg1_, byte[] jarg2, float jarg3);

	public final static native long InkField_fromItem__SWIG_5(long jarg0,
			InkItem jarg1_, byte[] jarg2);

	public final static native long InkField_fromItem__SWIG_6(long jarg0,
			InkItem jarg1_);

	/**
	 * Two overload families: SWIG_0 to SWIG_7 shorten a list that starts with one byte array, and
	 * SWIG_8 to SWIG_12 start with two byte arrays. Passing (list, bytes, 1.5f, 2, 3) selects
	 * SWIG_3, the only variant with exactly a float and two ints after the bytes.
	 */
	public final static native long InkField_fromItemList__SWIG_0(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, float jarg3, int jarg4,
			int jarg5, float jarg6, float jarg7, long jarg8, ListInt jarg8_);

	public final static native long InkField_fromItemList__SWIG_1(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, float jarg3, int jarg4,
			int jarg5, float jarg6, float jarg7);

	public final static native long InkField_fromItemList__SWIG_2(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, float jarg3, int jarg4,
			int jarg5, float jarg6);

	public final static native long InkField_fromItemList__SWIG_3(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, float jarg3, int jarg4, int jarg5);

	public final static native long InkField_fromItemList__SWIG_4(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, float jarg3, int jarg4);

	public final static native long InkField_fromItemList__SWIG_5(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, float jarg3);

	public final static native long InkField_fromItemList__SWIG_6(long jarg1,
			ListInkItem jarg1_, byte[] jarg2);

	public final static native long InkField_fromItemList__SWIG_7(long jarg1,
			ListInkItem jarg1_);

	public final static native long InkField_fromItemList__SWIG_8(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, byte[] jarg3, float jarg4,
			float jarg5, float jarg6, long jarg7, ListInt jarg7_);

	public final static native long InkField_fromItemList__SWIG_9(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, byte[] jarg3, float jarg4,
			float jarg5, float jarg6);

	public final static native long InkField_fromItemList__SWIG_10(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, byte[] jarg3, float jarg4,
			float jarg5);

	public final static native long InkField_fromItemList__SWIG_11(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, byte[] jarg3, float jarg4);

	public final static native long InkField_fromItemList__SWIG_12(long jarg1,
			ListInkItem jarg1_, byte[] jarg2, byte[] jarg3);

	/**
	 * Builds a field from a list of segments.
	 */
	public final static native long InkField_fromWordSegmentList(long jarg1,
			ListSegment jarg1_);

	public final static native long InkField_getGuideBoxes(long jarg1,
			InkField jarg1_);

	/**
	 * Static: builds a field from a list of fields and a list of items.
	 */
	public final static native long InkField_fromParts(long jarg1,
			ListInkField jarg1_, long jarg2, ListInkItem jarg2_);

	/**
	 * tagRange takes an int, and the other range getters take none.
	 */
	public final static native long InkField_tagRange(long jarg1,
			InkField jarg1_, int jarg2);

	public final static native long InkField_getCircledCharactersRange(
			long jarg1, InkField jarg1_);

	public final static native long InkField_lineRangesFromLineBreaks(
			long jarg1, InkField jarg1_);

	/**
	 * lineBreaksCount is an int, and lineRangesFromLineBreaks returns a handle.
	 */
	public final static native int InkField_lineBreaksCount(long jarg1,
			InkField jarg1_);

	/**
	 * segments has one overload taking an int and one without.
	 */
	public final static native long InkField_segments__SWIG_0(long jarg1,
			InkField jarg1_, int jarg2);

	public final static native long InkField_segments__SWIG_1(long jarg1,
			InkField jarg1_);

	public final static native long InkField_items(long jarg1, InkField jarg1_);

	public final static native int InkField_direction(long jarg1,
			InkField jarg1_);

	public final static native boolean InkField_isEmpty(long jarg1,
			InkField jarg1_);

	/**
	 * selectedLabel returns bytes, while direction returns an int.
	 */
	public final static native byte[] InkField_selectedLabel(long jarg1,
			InkField jarg1_);

	public final static native void delete_InkField(long jarg1);

	/**
	 * InkDebug is built from an int. InkDebug_SWIGUpcast further down gives its base handle.
	 */
	public final static native long new_InkDebug__SWIG_0(int jarg1);

	public final static native long new_InkDebug__SWIG_1(long jarg1,
			InkDebug jarg1_);

	public final static native void delete_InkDebug(long jarg1);

	/**
	 * A segment is built empty or by copying.
	 */
	public final static native long new_Segment__SWIG_0();

	public final static native long new_Segment__SWIG_1(long jarg1,
			Segment jarg1_);

	/**
	 * append takes an ItemRange, an InkRange or a Candidate, selected by the argument's Java type.
	 */
	public final static native void Segment_append__SWIG_0(long jarg1,
			Segment jarg1_, long jarg2, ItemRange jarg2_);

	public final static native void Segment_append__SWIG_1(long jarg1,
			Segment jarg1_, long jarg2, InkRange jarg2_);

	public final static native void Segment_append__SWIG_2(long jarg1,
			Segment jarg1_, long jarg2, Candidate jarg2_);

	/**
	 * appendAt and replaceAt take an int index plus a candidate.
	 */
	public final static native void Segment_appendAt(long jarg1,
			Segment jarg1_, int jarg2, long jarg3, Candidate jarg3_);

	public final static native void Segment_replaceAt(long jarg1,
			Segment jarg1_, int jarg2, long jarg3, Candidate jarg3_);

	/**
	 * The baseline, skew and midline shift setters take floats. The undefined sentinels further
	 * down mark unset values.
	 */
	public final static native void Segment_setBaseline(long jarg1,
			Segment jarg1_, float jarg2);

	public final static native void Segment_setBaselineSkew(long jarg1,
			Segment jarg1_, float jarg2);

	public final static native void Segment_setMidlineShift(long jarg1,
			Segment jarg1_, float jarg2);

	/**
	 * select takes an int and returns a boolean. selectedCandidate returns a handle, and
	 * keepOnlySelectedCandidate returns void.
	 */
	public final static native boolean Segment_select(long jarg1,
			Segment jarg1_, int jarg2);

	public final static native boolean Segment_selectLastCandidate(long jarg1,
			Segment jarg1_);

	public final static native long Segment_selectedCandidate(long jarg1,
			Segment jarg1_);

	public final static native void Segment_keepOnlySelectedCandidate(
			long jarg1, Segment jarg1_);

	/**
	 * inkRange and candidates are read back as handles.
	 */
	public final static native void Segment_setInkRange(long jarg1,
			Segment jarg1_, long jarg2, InkRange jarg2_);

	public final static native long Segment_inkRange(long jarg1,
			Segment jarg1_);

	public final static native long Segment_candidates(long jarg1,
			Segment jarg1_);

	public final static native int Segment_selectedIndex(long jarg1,
			Segment jarg1_);

	public final static native float Segment_baseline(long jarg1,
			Segment jarg1_);

	public final static native float Segment_baselineSkew(long jarg1,
			Segment jarg1_);

	public final static native float Segment_midlineShift(long jarg1,
			Segment jarg1_);

	/**
	 * items returns a handle, and strokeCount returns an int.
	 */
	public final static native long Segment_items(long jarg1, Segment jarg1_);

	public final static native int Segment_strokeCount(long jarg1,
			Segment jarg1_);

	/**
	 * Splits by an InkRange into two Segment objects the caller supplies.
	 */
	public final static native void Segment_split(long jarg1, Segment jarg1_,
			long jarg2, InkRange jarg2_, long jarg3, Segment jarg3_,
			long jarg4, Segment jarg4_);

	public final static native boolean Segment_contains(long jarg1,
			Segment jarg1_, long jarg2, InkLocation jarg2_);

	/**
	 * mapped, grafted, simplified and normalized return handles. normalized has three overloads.
	 */
	public final static native long Segment_mapped(long jarg1, Segment jarg1_,
			long jarg2, Transform jarg2_, long jarg3, ListInkItem jarg3_);

	public final static native long Segment_grafted(long jarg1, Segment jarg1_,
			long jarg2, Segment jarg2_, int jarg3);

	public final static native long Segment_simplified(long jarg1,
			Segment jarg1_, long jarg2, ListInkItem jarg2_, long jarg3,
			ListInt jarg3_);

	public final static native long Segment_normalized__SWIG_0(long jarg1,
			Segment jarg1_, long jarg2, InkRange jarg2_, boolean jarg3);

	public final static native long Segment_normalized__SWIG_1(long jarg1,
			Segment jarg1_, long jarg2, InkRange jarg2_);

	public final static native long Segment_normalized__SWIG_2(long jarg1,
			Segment jarg1_);

	public final static native long Segment_beautified(long jarg1,
			Segment jarg1_, long jarg2, InkRange jarg2_);

	public final static native long Segment_timeShifted(long jarg1,
			Segment jarg1_, long jarg2);

	/**
	 * fontified takes a list of rectangles and two floats.
	 */
	public final static native long Segment_fontified(long jarg1,
			Segment jarg1_, long jarg2, ListRect jarg2_, float jarg3, float jarg4);

	/**
	 * reorder takes an int, and mirrored and promoted take nothing. All three return handles.
	 */
	public final static native long Segment_reorder(long jarg1, Segment jarg1_,
			int jarg2);

	public final static native long Segment_mirrored(long jarg1, Segment jarg1_);

	/**
	 * rebased takes a list of items.
	 */
	public final static native long Segment_rebased(long jarg1, Segment jarg1_,
			long jarg2, ListInkItem jarg2_);

	public final static native long Segment_promoted(long jarg1,
			Segment jarg1_);

	/**
	 * segmentsOfType takes one, two or three ints through its three overloads.
	 */
	public final static native long Segment_segmentsOfType__SWIG_0(long jarg1,
			Segment jarg1_, int jarg2);

	public final static native long Segment_segmentsOfType__SWIG_1(long jarg1,
			Segment jarg1_, int jarg2, int jarg3);

	public final static native long Segment_segmentsOfType__SWIG_2(long jarg1,
			Segment jarg1_, int jarg2, int jarg3, int jarg4);

	/**
	 * Static: builds a segment from a candidate.
	 */
	public final static native long Segment_fromCandidate(long jarg1,
			Candidate jarg1_);

	/**
	 * fromLabel builds a segment from bytes, with two, one or no int arguments.
	 */
	public final static native long Segment_fromLabel__SWIG_0(byte[] jarg1,
			int jarg2, int jarg3);

	public final static native long Segment_fromLabel__SWIG_1(byte[] jarg1,
			int jarg2);

	public final static native long Segment_fromLabel__SWIG_2(byte[] jarg1);

	/**
	 * Three orderings take two segments and return a boolean, so they can serve as less-than tests
	 * when sorting segments by barycenter or by time.
	 */
	public final static native boolean Segment_rightToLeftBarycenterOrder(
			long jarg1, Segment jarg1_, long jarg2, Segment jarg2_);

	public final static native boolean Segment_leftToRightBarycenterOrder(
			long jarg1, Segment jarg1_, long jarg2, Segment jarg2_);

	public final static native boolean Segment_timeStampOrder(long jarg1,
			Segment jarg1_, long jarg2, Segment jarg2_);

	public final static native int Segment_hashCode(long jarg1, Segment jarg1_);

	public final static native boolean Segment_nativeEquals(long jarg1,
			Segment jarg1_, long jarg2, Segment jarg2_);

	public final static native boolean Segment_notEquals(long jarg1,
			Segment jarg1_, long jarg2, Segment jarg2_);

	/**
	 * isLower orders two segments, and isMirrored tests the receiver.
	 */
	public final static native boolean Segment_isLower(long jarg1,
			Segment jarg1_, long jarg2, Segment jarg2_);

	public final static native boolean Segment_isMirrored(long jarg1,
			Segment jarg1_);

	public final static native boolean Segment_isEmpty(long jarg1,
			Segment jarg1_);

	public final static native boolean Segment_is(long jarg1, Segment jarg1_,
			int jarg2);

	/**
	 * timeStamp, begin and end return handles, and duration returns an int.
	 */
	public final static native long Segment_timeStamp(long jarg1, Segment jarg1_);

	public final static native int Segment_duration(long jarg1, Segment jarg1_);

	public final static native long Segment_begin(long jarg1, Segment jarg1_);

	public final static native long Segment_end(long jarg1, Segment jarg1_);

	/**
	 * Float sentinels for an unset baseline, skew and midline shift. Compare against the value
	 * read here, not a literal. If a sentinel is NaN, == never matches and Float.isNaN or
	 * Float.compare is needed.
	 */
	public final static native float Segment_baselineUndefined_get();

	public final static native float Segment_baselineSkewUndefined_get();

	public final static native float Segment_midlineShiftUndefined_get();

	/**
	 * Returns a long, whereas InkItem_updateUserParametersListener returns a boolean.
	 */
	public final static native long Segment_updateUserParametersListener(
			long jarg1, Segment jarg1_, long jarg2,
			InkItemUserParamsListener jarg2_);

	/**
	 * The four bounds are separate float reads.
	 */
	public final static native float Segment_leftBound(long jarg1,
			Segment jarg1_);

	public final static native float Segment_topBound(long jarg1,
			Segment jarg1_);

	public final static native float Segment_rightBound(long jarg1,
			Segment jarg1_);

	public final static native float Segment_bottomBound(long jarg1,
			Segment jarg1_);

	public final static native void delete_Segment(long jarg1);

	/**
	 * Static: takes a field, a range, a list of rectangles and two float lists.
	 */
	public final static native long Formatter_fontifyRange(long jarg1,
			InkField jarg1_, long jarg2, InkRange jarg2_, long jarg3,
			ListRect jarg3_, long jarg4, ListFloat jarg4_, long jarg5, ListFloat jarg5_);

	/**
	 * Single-line variant that takes two floats instead of the float lists.
	 */
	public final static native long Formatter_fontifyRangeOnOneLine(long jarg1,
			InkField jarg1_, long jarg2, InkRange jarg2_, long jarg3,
			ListRect jarg3_, float jarg4, float jarg5);

	/**
	 * Calculation variant that takes a list of rectangles and one rectangle.
	 */
	public final static native long Formatter_fontifyCalculationField(
			long jarg1, InkField jarg1_, long jarg2, ListRect jarg2_,
			long jarg3, Rect jarg3_);

	/**
	 * formatCalcOutput has an overload with an int and one without. Both return bytes.
	 */
	public final static native byte[] Formatter_formatCalcOutput__SWIG_0(
			long jarg1, InkField jarg1_, int jarg2);

	public final static native byte[] Formatter_formatCalcOutput__SWIG_1(
			long jarg1, InkField jarg1_);

	public final static native long new_Formatter__SWIG_0();

	public final static native long new_Formatter__SWIG_1(long jarg1,
			Formatter jarg1_);

	public final static native void delete_Formatter(long jarg1);

	/**
	 * Listener methods convert user parameters: merging returns an int, and the two byte
	 * conversions go between Object and byte[].
	 */
	public final static native void delete_InkItemUserParamsListener(long jarg1);

	public final static native int InkItemUserParamsListener_createMergedUserParams(
			long jarg1, InkItemUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, long jarg3, InkItem jarg3_);

	public final static native byte[] InkItemUserParamsListener_fromUserParamsToBytes(
			long jarg1, InkItemUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, Object jarg3);

	public final static native Object InkItemUserParamsListener_fromBytesToUserParams(
			long jarg1, InkItemUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, byte[] jarg3);

	/**
	 * Builds user parameters from two items, an int and a transform, and returns a Java object.
	 */
	public final static native Object InkItemUserParamsListener_createUserParamsFrom(
			long jarg1, InkItemUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, long jarg3, InkItem jarg3_, int jarg4, long jarg5,
			Transform jarg5_);

	public final static native long new_InkItemUserParamsListener();

	/**
	 * The config collects resources, locale and tuning values through setters, each of which
	 * returns void.
	 */
	public final static native long new_InputMethodConfig__SWIG_0();

	public final static native void InputMethodConfig_addResource(long jarg1,
			InputMethodConfig jarg1_, byte[] jarg2);

	public final static native void InputMethodConfig_addResourceDir(
			long jarg1, InputMethodConfig jarg1_, byte[] jarg2);

	public final static native void InputMethodConfig_setLocale(long jarg1,
			InputMethodConfig jarg1_, byte[] jarg2);

	public final static native void InputMethodConfig_setSpeedQualityCompromise(
			long jarg1, InputMethodConfig jarg1_, int jarg2);

	public final static native void InputMethodConfig_setFreezeTimeout(
			long jarg1, InputMethodConfig jarg1_, int jarg2);

	public final static native void InputMethodConfig_setUnfreezeWordCount(
			long jarg1, InputMethodConfig jarg1_, int jarg2);

	public final static native void InputMethodConfig_setUnfreezeWordsAccrossLines(
			long jarg1, InputMethodConfig jarg1_, boolean jarg2);

	public final static native void InputMethodConfig_setPrefixRecognition(
			long jarg1, InputMethodConfig jarg1_, boolean jarg2);

	public final static native void InputMethodConfig_setStrictAlienCharacters(
			long jarg1, InputMethodConfig jarg1_, boolean jarg2);

	public final static native void InputMethodConfig_setAutoIso(long jarg1,
			InputMethodConfig jarg1_, boolean jarg2);

	/**
	 * Candidate list size is keyed by an int. The getter takes that int and returns a long.
	 */
	public final static native void InputMethodConfig_setCandidateListSize(
			long jarg1, InputMethodConfig jarg1_, int jarg2, long jarg3);

	/**
	 * addLexicon and updateLexicon take a string list, while addLexiconEntry takes bytes.
	 */
	public final static native void InputMethodConfig_addLexicon(long jarg1,
			InputMethodConfig jarg1_, long jarg2, ListString jarg2_);

	public final static native void InputMethodConfig_updateLexicon(
			long jarg1, InputMethodConfig jarg1_, long jarg2,
			ListString jarg2_);

	public final static native void InputMethodConfig_addLexiconEntry(
			long jarg1, InputMethodConfig jarg1_, byte[] jarg2);

	/**
	 * The certificate is set as bytes but read back through certificate as a long.
	 */
	public final static native void InputMethodConfig_setCertificate(
			long jarg1, InputMethodConfig jarg1_, byte[] jarg2);

	/**
	 * The listener crosses as a plain Java object, and InputMethodConfig_protectionListener
	 * returns it as one.
	 */
	public final static native void InputMethodConfig_setProtectionListener(
			long jarg1, InputMethodConfig jarg1_,
			styluscore.IRuntimeEngineListener jarg2);

	public final static native void InputMethodConfig_setProductID(long jarg1,
			InputMethodConfig jarg1_, int jarg2);

	public final static native void InputMethodConfig_setCoordinateResolution(
			long jarg1, InputMethodConfig jarg1_, float jarg2);

	public final static native void InputMethodConfig_setChineseCharsAsWords(
			long jarg1, InputMethodConfig jarg1_, boolean jarg2);

	/**
	 * resources and missingResources return handles.
	 */
	public final static native long InputMethodConfig_resources(long jarg1,
			InputMethodConfig jarg1_);

	public final static native long InputMethodConfig_missingResources(
			long jarg1, InputMethodConfig jarg1_);

	public final static native long InputMethodConfig_supplementaryLexicon(
			long jarg1, InputMethodConfig jarg1_);

	public final static native int InputMethodConfig_speedQualityCompromise(
			long jarg1, InputMethodConfig jarg1_);

	public final static native int InputMethodConfig_freezeTimeout(long jarg1,
			InputMethodConfig jarg1_);

	public final static native int InputMethodConfig_unfreezeWordCount(
			long jarg1, InputMethodConfig jarg1_);

	public final static native boolean InputMethodConfig_unfreezeWordsAccrossLines(
			long jarg1, InputMethodConfig jarg1_);

	public final static native boolean InputMethodConfig_isPrefixRecognition(
			long jarg1, InputMethodConfig jarg1_);

	public final static native boolean InputMethodConfig_strictAlienCharacters(
			long jarg1, InputMethodConfig jarg1_);

	public final static native boolean InputMethodConfig_autoIso(long jarg1,
			InputMethodConfig jarg1_);

	public final static native int InputMethodConfig_localeTextDirection(
			long jarg1, InputMethodConfig jarg1_);

	public final static native byte[] InputMethodConfig_locale(long jarg1,
			InputMethodConfig jarg1_);

	public final static native long InputMethodConfig_candidateListSize(
			long jarg1, InputMethodConfig jarg1_, int jarg2);

	public final static native long InputMethodConfig_certificate(long jarg1,
			InputMethodConfig jarg1_);

	public final static native styluscore.IRuntimeEngineListener InputMethodConfig_protectionListener(
			long jarg1, InputMethodConfig jarg1_);

	public final static native int InputMethodConfig_productID(long jarg1,
			InputMethodConfig jarg1_);

	public final static native float InputMethodConfig_coordinateResolution(
			long jarg1, InputMethodConfig jarg1_);

	public final static native boolean InputMethodConfig_chineseCharsAsWords(
			long jarg1, InputMethodConfig jarg1_);

	/**
	 * Looks up a resource by bytes and returns bytes.
	 */
	public final static native byte[] InputMethodConfig_searchResource(
			long jarg1, InputMethodConfig jarg1_, byte[] jarg2);

	public final static native boolean InputMethodConfig_nativeEquals(
			long jarg1, InputMethodConfig jarg1_, long jarg2,
			InputMethodConfig jarg2_);

	public final static native boolean InputMethodConfig_notEquals(long jarg1,
			InputMethodConfig jarg1_, long jarg2, InputMethodConfig jarg2_);

	public final static native long new_InputMethodConfig__SWIG_1(long jarg1,
			InputMethodConfig jarg1_);

	public final static native void delete_InputMethodConfig(long jarg1);

	/**
	 * An input method is built empty or from bytes.
	 */
	public final static native long new_InputMethod__SWIG_0();

	public final static native long new_InputMethod__SWIG_1(byte[] jarg1);

	public final static native void delete_InputMethod(long jarg1);

	/**
	 * enableGestures and disableGestures take an int, and gestureSet reads the current int.
	 */
	public final static native void InputMethod_enableGestures(long jarg1,
			InputMethod jarg1_, int jarg2);

	public final static native void InputMethod_disableGestures(long jarg1,
			InputMethod jarg1_, int jarg2);

	public final static native int InputMethod_gestureSet(long jarg1,
			InputMethod jarg1_);

	/**
	 * The listener and config are set as handles with their proxies.
	 */
	public final static native void InputMethod_setListener(long jarg1,
			InputMethod jarg1_, long jarg2, InputMethodListener jarg2_);

	public final static native void InputMethod_setConfig(long jarg1,
			InputMethod jarg1_, long jarg2, InputMethodConfig jarg2_);

	public final static native long InputMethod_config(long jarg1,
			InputMethod jarg1_);

	/**
	 * Live input runs penDown, penMove, penUp, with penAbort to cancel. penDown takes no point, so
	 * coordinates enter only through penMove.
	 */
	public final static native void InputMethod_penDown(long jarg1,
			InputMethod jarg1_);

	public final static native void InputMethod_penMove(long jarg1,
			InputMethod jarg1_, long jarg2, Point jarg2_);

	public final static native void InputMethod_penUp(long jarg1,
			InputMethod jarg1_);

	public final static native void InputMethod_penAbort(long jarg1,
			InputMethod jarg1_);

	/**
	 * Takes one whole stroke, or a list of strokes, instead of individual pen events.
	 */
	public final static native void InputMethod_addStroke(long jarg1,
			InputMethod jarg1_, long jarg2, InkItem jarg2_);

	public final static native void InputMethod_addStrokes(long jarg1,
			InputMethod jarg1_, long jarg2, ListInkItem jarg2_);

	/**
	 * Takes an int flow marker.
	 */
	public final static native void InputMethod_setFlowMarker(long jarg1,
			InputMethod jarg1_, int jarg2);

	/**
	 * The field is set and read back as a handle.
	 */
	public final static native void InputMethod_setField(long jarg1,
			InputMethod jarg1_, long jarg2, InkField jarg2_);

	public final static native long InputMethod_field(long jarg1,
			InputMethod jarg1_);

	/**
	 * Tests whether a point handle lies within the input method.
	 */
	public final static native boolean InputMethod_contains(long jarg1,
			InputMethod jarg1_, long jarg2, Point jarg2_);

	public final static native byte[] InputMethod_name(long jarg1,
			InputMethod jarg1_);

	/**
	 * Static: turns a gesture int into bytes.
	 */
	public final static native byte[] InputMethod_gestureName(int jarg1);

	public final static native byte[] InputMethod_gestureTypeName(int jarg1);

	/**
	 * gestureStrokes returns a handle, and gestureType returns an int.
	 */
	public final static native long InputMethod_gestureStrokes(long jarg1,
			InputMethod jarg1_);

	public final static native int InputMethod_gestureType(long jarg1,
			InputMethod jarg1_);

	/**
	 * waitIdle and waitReco return nothing, so any result is read afterwards through other calls
	 * such as field.
	 */
	public final static native void InputMethod_waitIdle(long jarg1,
			InputMethod jarg1_);

	public final static native void InputMethod_waitReco(long jarg1,
			InputMethod jarg1_);

	/**
	 * The default gesture methods take a field and return a handle. Location gestures add an
	 * InkLocation.
	 */
	public final static native long InputMethod_defaultSpaceGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_);

	public final static native long InputMethod_defaultBackspaceGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_);

	public final static native long InputMethod_defaultReturnGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_, long jarg3,
			InkLocation jarg3_);

	public final static native long InputMethod_defaultSingleTapGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_, long jarg3,
			InkLocation jarg3_);

	/**
	 * Insert and join have an overload with an extra argument (a boolean or a float) and one
	 * without.
	 */
	public final static native long InputMethod_defaultInsertGesture__SWIG_0(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkLocation jarg3_, boolean jarg4);

	public final static native long InputMethod_defaultInsertGesture__SWIG_1(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkLocation jarg3_);

	public final static native long InputMethod_defaultJoinGesture__SWIG_0(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkLocation jarg3_, float jarg4);

	public final static native long InputMethod_defaultJoinGesture__SWIG_1(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkLocation jarg3_);

	/**
	 * Range gestures take an InkRange. erase has an overload with a boolean and one without.
	 */
	public final static native long InputMethod_defaultEraseGesture__SWIG_0(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_, boolean jarg4);

	public final static native long InputMethod_defaultEraseGesture__SWIG_1(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultOverwriteGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultSelectionGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultUnderlineGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultJunctionGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultPerpendicularGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultParallelGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultAngleGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	public final static native long InputMethod_defaultLengthEqualityGesture(
			long jarg1, InputMethod jarg1_, long jarg2, InkField jarg2_,
			long jarg3, InkRange jarg3_);

	/**
	 * Errors are polled: failed tells whether an error is set, errorCode gives its int, and the
	 * static errorCodeToString turns any code into text without needing an instance.
	 */
	public final static native boolean InputMethod_failed(long jarg1,
			InputMethod jarg1_);

	public final static native int InputMethod_errorCode(long jarg1,
			InputMethod jarg1_);

	public final static native byte[] InputMethod_errorString(long jarg1,
			InputMethod jarg1_);

	public final static native byte[] InputMethod_errorCodeToString(int jarg1);

	public final static native long new_InputMethod__SWIG_2(long jarg1,
			InputMethod jarg1_);

	/**
	 * A calculation input method is built empty or from bytes.
	 */
	public final static native long new_CalcInputMethod__SWIG_0();

	public final static native long new_CalcInputMethod__SWIG_1(byte[] jarg1);

	public final static native void delete_CalcInputMethod(long jarg1);

	/**
	 * solve mixes a field, ints, a plain Java Object and a Char. The Object crosses as a Java
	 * reference, not a handle.
	 */
	public final static native long CalcInputMethod_solve(long jarg1,
			CalcInputMethod jarg1_, long jarg2, InkField jarg2_, int jarg3,
			Object jarg4, int jarg5, long jarg6, Char jarg6_, int jarg7);

	public final static native long new_CalcInputMethod__SWIG_2(long jarg1,
			CalcInputMethod jarg1_);

	/**
	 * A cursive input method is built empty or from bytes.
	 */
	public final static native long new_CursiveInputMethod__SWIG_0();

	public final static native long new_CursiveInputMethod__SWIG_1(byte[] jarg1);

	public final static native void delete_CursiveInputMethod(long jarg1);

	public final static native long new_CursiveInputMethod__SWIG_2(long jarg1,
			CursiveInputMethod jarg1_);

	/**
	 * Each listener entry takes the listener handle and the input method. Point gestures add an
	 * InkLocation and span gestures add an InkRange.
	 */
	public final static native void InputMethodListener_configured(long jarg1,
			InputMethodListener jarg1_, long jarg2, InputMethod jarg2_,
			int jarg3);

	public final static native void InputMethodListener_spaceGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_);

	public final static native void InputMethodListener_backspaceGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_);

	public final static native void InputMethodListener_returnGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkLocation jarg3_);

	public final static native void InputMethodListener_singleTapGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkLocation jarg3_);

	public final static native void InputMethodListener_insertGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkLocation jarg3_);

	public final static native void InputMethodListener_joinGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkLocation jarg3_);

	public final static native void InputMethodListener_eraseGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_overwriteGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_selectionGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_underlineGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_junctionGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_perpendicularGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_angleGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_parallelGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	public final static native void InputMethodListener_lengthGesture(
			long jarg1, InputMethodListener jarg1_, long jarg2,
			InputMethod jarg2_, long jarg3, InkRange jarg3_);

	/**
	 * progress takes two ints, update takes none, and flowSync takes one int.
	 */
	public final static native void InputMethodListener_progress(long jarg1,
			InputMethodListener jarg1_, long jarg2, InputMethod jarg2_,
			int jarg3, int jarg4);

	public final static native void InputMethodListener_update(long jarg1,
			InputMethodListener jarg1_, long jarg2, InputMethod jarg2_);

	public final static native void InputMethodListener_flowSync(long jarg1,
			InputMethodListener jarg1_, long jarg2, InputMethod jarg2_,
			int jarg3);

	public final static native long new_InputMethodListener__SWIG_0();

	public final static native long new_InputMethodListener__SWIG_1(
			long jarg1, InputMethodListener jarg1_);

	public final static native void delete_InputMethodListener(long jarg1);

	/**
	 * An isolated input method is built empty or from bytes.
	 */
	public final static native long new_IsolatedInputMethod__SWIG_0();

	public final static native long new_IsolatedInputMethod__SWIG_1(
			byte[] jarg1);

	public final static native void delete_IsolatedInputMethod(long jarg1);

	public final static native long new_IsolatedInputMethod__SWIG_2(
			long jarg1, IsolatedInputMethod jarg1_);

	/**
	 * A reader is built from bytes. fields, config, field and comment read from it, the last three
	 * with or without a bytes argument.
	 */
	public final static native long new_ItfReader__SWIG_0(byte[] jarg1);

	public final static native void delete_ItfReader(long jarg1);

	public final static native long ItfReader_fields(long jarg1,
			ItfReader jarg1_);

	public final static native long ItfReader_config__SWIG_0(long jarg1,
			ItfReader jarg1_, byte[] jarg2);

	public final static native long ItfReader_config__SWIG_1(long jarg1,
			ItfReader jarg1_);

	public final static native long ItfReader_field__SWIG_0(long jarg1,
			ItfReader jarg1_, byte[] jarg2);

	public final static native long ItfReader_field__SWIG_1(long jarg1,
			ItfReader jarg1_);

	public final static native byte[] ItfReader_comment__SWIG_0(long jarg1,
			ItfReader jarg1_, byte[] jarg2);

	public final static native byte[] ItfReader_comment__SWIG_1(long jarg1,
			ItfReader jarg1_);

	/**
	 * The reader reports failure, an int code and a line number.
	 */
	public final static native boolean ItfReader_failed(long jarg1,
			ItfReader jarg1_);

	public final static native int ItfReader_errorCode(long jarg1,
			ItfReader jarg1_);

	public final static native int ItfReader_errorLine(long jarg1,
			ItfReader jarg1_);

	public final static native byte[] ItfReader_errorString(long jarg1,
			ItfReader jarg1_);

	public final static native byte[] ItfReader_errorCodeToString(int jarg1);

	/**
	 * Returns a handle to the strokes read.
	 */
	public final static native long ItfReader_strokes(long jarg1,
			ItfReader jarg1_);

	public final static native long new_ItfReader__SWIG_1(long jarg1,
			ItfReader jarg1_);

	/**
	 * A writer takes config, field, comments, properties and strokes, then write outputs to a path
	 * given as bytes.
	 */
	public final static native long new_ItfWriter__SWIG_0();

	public final static native void delete_ItfWriter(long jarg1);

	public final static native void ItfWriter_setConfig__SWIG_0(long jarg1,
			ItfWriter jarg1_, long jarg2, InputMethodConfig jarg2_,
			byte[] jarg3);

	public final static native void ItfWriter_setConfig__SWIG_1(long jarg1,
			ItfWriter jarg1_, long jarg2, InputMethodConfig jarg2_);

	public final static native void ItfWriter_setField__SWIG_0(long jarg1,
			ItfWriter jarg1_, long jarg2, InkField jarg2_, byte[] jarg3);

	public final static native void ItfWriter_setField__SWIG_1(long jarg1,
			ItfWriter jarg1_, long jarg2, InkField jarg2_);

	public final static native void ItfWriter_setComment__SWIG_0(long jarg1,
			ItfWriter jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void ItfWriter_setComment__SWIG_1(long jarg1,
			ItfWriter jarg1_, byte[] jarg2);

	/**
	 * enableProperty and disableProperty take an int.
	 */
	public final static native void ItfWriter_enableProperty(long jarg1,
			ItfWriter jarg1_, int jarg2);

	public final static native void ItfWriter_disableProperty(long jarg1,
			ItfWriter jarg1_, int jarg2);

	public final static native void ItfWriter_addStroke(long jarg1,
			ItfWriter jarg1_, long jarg2, InkItem jarg2_);

	public final static native void ItfWriter_addStrokes(long jarg1,
			ItfWriter jarg1_, long jarg2, ListInkItem jarg2_);

	/**
	 * write returns void, so failed and errorCode are the way to learn whether it worked.
	 */
	public final static native void ItfWriter_write(long jarg1,
			ItfWriter jarg1_, byte[] jarg2);

	public final static native boolean ItfWriter_failed(long jarg1,
			ItfWriter jarg1_);

	public final static native int ItfWriter_errorCode(long jarg1,
			ItfWriter jarg1_);

	public final static native int ItfWriter_errorLine(long jarg1,
			ItfWriter jarg1_);

	public final static native byte[] ItfWriter_errorString(long jarg1,
			ItfWriter jarg1_);

	public final static native byte[] ItfWriter_errorCodeToString(int jarg1);

	public final static native long new_ItfWriter__SWIG_1(long jarg1,
			ItfWriter jarg1_);

	/**
	 * Ink search needs setConfig and setListener, then buildIndex or search, with cancel to stop.
	 */
	public final static native long new_InkSearch__SWIG_0();

	public final static native void delete_InkSearch(long jarg1);

	public final static native void InkSearch_setConfig(long jarg1,
			InkSearch jarg1_, long jarg2, InputMethodConfig jarg2_);

	public final static native void InkSearch_setListener(long jarg1,
			InkSearch jarg1_, long jarg2, InkSearchListener jarg2_);

	/**
	 * Writes index data to a WritableByteChannel and also takes a short.
	 */
	public final static native void InkSearch_buildIndex(long jarg1,
			InkSearch jarg1_, long jarg2, InkField jarg2_,
			WritableByteChannel jarg3, short jarg4);

	/**
	 * Reads index data from a ReadableByteChannel and takes a query as bytes.
	 */
	public final static native void InkSearch_search(long jarg1,
			InkSearch jarg1_, long jarg2, InkField jarg2_, byte[] jarg3,
			ReadableByteChannel jarg4);

	/**
	 * Takes only the search handle.
	 */
	public final static native void InkSearch_cancel(long jarg1,
			InkSearch jarg1_);

	public final static native long new_InkSearch__SWIG_1(long jarg1,
			InkSearch jarg1_);

	/**
	 * Search results hold a label, an occurrence count, a score and an input range.
	 */
	public final static native long new_SearchResult__SWIG_0();

	public final static native void SearchResult_setLabel(long jarg1,
			SearchResult jarg1_, byte[] jarg2);

	public final static native void SearchResult_setOccurrence(long jarg1,
			SearchResult jarg1_, int jarg2);

	public final static native void SearchResult_setScore(long jarg1,
			SearchResult jarg1_, float jarg2);

	public final static native void SearchResult_setInputRange(long jarg1,
			SearchResult jarg1_, long jarg2, InkRange jarg2_);

	public final static native byte[] SearchResult_getLabel(long jarg1,
			SearchResult jarg1_);

	public final static native int SearchResult_getOccurrence(long jarg1,
			SearchResult jarg1_);

	public final static native float SearchResult_getScore(long jarg1,
			SearchResult jarg1_);

	public final static native long SearchResult_getInputRange(long jarg1,
			SearchResult jarg1_);

	public final static native boolean SearchResult_nativeEquals(long jarg1,
			SearchResult jarg1_, long jarg2, SearchResult jarg2_);

	public final static native boolean SearchResult_notEquals(long jarg1,
			SearchResult jarg1_, long jarg2, SearchResult jarg2_);

	public final static native long new_SearchResult__SWIG_1(long jarg1,
			SearchResult jarg1_);

	public final static native void delete_SearchResult(long jarg1);

	/**
	 * indexingProgress and searchProgress are the only methods in this listener that return a
	 * value, a boolean. The other callbacks return void.
	 */
	public final static native long new_InkSearchListener__SWIG_0();

	public final static native void delete_InkSearchListener(long jarg1);

	public final static native void InkSearchListener_configured(long jarg1,
			InkSearchListener jarg1_, long jarg2, InkSearch jarg2_, int jarg3);

	public final static native boolean InkSearchListener_indexingProgress(
			long jarg1, InkSearchListener jarg1_, int jarg2, int jarg3);

	public final static native void InkSearchListener_indexingCanceled(
			long jarg1, InkSearchListener jarg1_);

	public final static native boolean InkSearchListener_searchProgress(long jarg1,
			InkSearchListener jarg1_, int jarg2, int jarg3);

	public final static native void InkSearchListener_searchCallBack(long jarg1,
			InkSearchListener jarg1_, long jarg2, ListSearchResult jarg2_);

	public final static native void InkSearchListener_searchCanceled(long jarg1,
			InkSearchListener jarg1_);

	public final static native long new_InkSearchListener__SWIG_1(long jarg1,
			InkSearchListener jarg1_);

	/**
	 * pt3 holds three float fields, x, y and w, each with a raw setter and getter. Tool pen events
	 * take pt3 instead of Point, so they carry a third value.
	 */
	public final static native void pt3_x_set(long jarg1, pt3 jarg1_,
			float jarg2);

	public final static native float pt3_x_get(long jarg1, pt3 jarg1_);

	public final static native void pt3_y_set(long jarg1, pt3 jarg1_,
			float jarg2);

	public final static native float pt3_y_get(long jarg1, pt3 jarg1_);

	public final static native void pt3_w_set(long jarg1, pt3 jarg1_,
			float jarg2);

	public final static native float pt3_w_get(long jarg1, pt3 jarg1_);

	public final static native long new_pt3__SWIG_0();

	public final static native long new_pt3__SWIG_1(long jarg1, pt3 jarg1_);

	public final static native void delete_pt3(long jarg1);

	/**
	 * A brush is built empty. configure takes a String or an int.
	 */
	public final static native long new_Brush__SWIG_0();

	public final static native void delete_Brush(long jarg1);

	public final static native void Brush_configure__SWIG_0(long jarg1,
			Brush jarg1_, String jarg2);

	public final static native void Brush_configure__SWIG_1(long jarg1,
			Brush jarg1_, int jarg2);

	/**
	 * The texture name goes in as bytes but comes back from getTextureName as a Java String, so a
	 * round trip passes through two different conversions.
	 */
	public final static native void Brush_setTextureName(long jarg1,
			Brush jarg1_, byte[] jarg2);

	public final static native void Brush_setTextureSize(long jarg1,
			Brush jarg1_, int jarg2);

	/**
	 * The width, zoom and saturation multipliers are floats.
	 */
	public final static native void Brush_setWidthMultiplier(long jarg1,
			Brush jarg1_, float jarg2);

	public final static native void Brush_setZoomMultiplier(long jarg1,
			Brush jarg1_, float jarg2);

	public final static native void Brush_setSaturationMultiplier(long jarg1,
			Brush jarg1_, float jarg2);

	public final static native void Brush_setStyle(long jarg1, Brush jarg1_,
			int jarg2);

	public final static native void Brush_setBrushType(long jarg1,
			Brush jarg1_, int jarg2);

	public final static native String Brush_getTextureName(long jarg1,
			Brush jarg1_);

	public final static native int Brush_getTextureSize(long jarg1,
			Brush jarg1_);

	public final static native float Brush_getWidthMultiplier(long jarg1,
			Brush jarg1_);

	public final static native float Brush_getZoomMultiplier(long jarg1,
			Brush jarg1_);

	public final static native float Brush_getSaturationMultiplier(
			long jarg1, Brush jarg1_);

	public final static native int Brush_getStyle(long jarg1, Brush jarg1_);

	public final static native int Brush_getBrushType(long jarg1,
			Brush jarg1_);

	/**
	 * getBrushDescription returns bytes. The serialized brush is read and written as a long.
	 */
	public final static native byte[] Brush_getBrushDescription(long jarg1,
			Brush jarg1_);

	public final static native long Brush_getSerializedBrush(long jarg1,
			Brush jarg1_);

	public final static native void Brush_setSerializedBrush(long jarg1,
			Brush jarg1_, long jarg2);

	public final static native long new_Brush__SWIG_1(long jarg1, Brush jarg1_);

	/**
	 * A Color is built from nothing, four longs or one long. Color_packed returns one long.
	 */
	public final static native long new_Color__SWIG_0();

	public final static native long new_Color__SWIG_1(long jarg1, long jarg2,
			long jarg3, long jarg4);

	public final static native long new_Color__SWIG_2(long jarg1);

	public final static native void delete_Color(long jarg1);

	public final static native long Color_packed(long jarg1, Color jarg1_);

	public final static native boolean Color_nativeEquals(long jarg1,
			Color jarg1_, long jarg2, Color jarg2_);

	/**
	 * Components come both as floats (red to alpha) and as longs (redComponent to alphaComponent).
	 */
	public final static native float Color_red(long jarg1, Color jarg1_);

	public final static native float Color_green(long jarg1, Color jarg1_);

	public final static native float Color_blue(long jarg1, Color jarg1_);

	public final static native float Color_alpha(long jarg1, Color jarg1_);

	public final static native long Color_redComponent(long jarg1, Color jarg1_);

	public final static native long Color_greenComponent(long jarg1,
			Color jarg1_);

	public final static native long Color_blueComponent(long jarg1,
			Color jarg1_);

	public final static native long Color_alphaComponent(long jarg1,
			Color jarg1_);

	/**
	 * Named colors are static getters that return handles.
	 */
	public final static native long Color_Red_get();

	public final static native long Color_Green_get();

	public final static native long Color_Blue_get();

	public final static native long Color_Yellow_get();

	public final static native long Color_Orange_get();

	public final static native long Color_Purple_get();

	public final static native long Color_Pink_get();

	public final static native long Color_Black_get();

	public final static native long Color_White_get();

	public final static native long Color_TransparentBlack_get();

	public final static native long new_Color__SWIG_3(long jarg1, Color jarg1_);

	/**
	 * A parameterized brush is built empty or from a Brush.
	 */
	public final static native long new_ParameterizedBrush__SWIG_0();

	public final static native long new_ParameterizedBrush__SWIG_1(long jarg1,
			Brush jarg1_);

	public final static native void ParameterizedBrush_setBrushColor(
			long jarg1, ParameterizedBrush jarg1_, long jarg2, Color jarg2_);

	public final static native void ParameterizedBrush_setSmoothingType(
			long jarg1, ParameterizedBrush jarg1_, int jarg2);

	public final static native void ParameterizedBrush_setBrush(long jarg1,
			ParameterizedBrush jarg1_, long jarg2, Brush jarg2_);

	public final static native void ParameterizedBrush_setWidth(long jarg1,
			ParameterizedBrush jarg1_, float jarg2);

	/**
	 * configureBrush takes an int or a String, plus a float.
	 */
	public final static native void ParameterizedBrush_configureBrush__SWIG_0(
			long jarg1, ParameterizedBrush jarg1_, int jarg2, float jarg3);

	public final static native void ParameterizedBrush_configureBrush__SWIG_1(
			long jarg1, ParameterizedBrush jarg1_, String jarg2, float jarg3);

	/**
	 * getHash returns bytes, and the serialized form is read and written as a long.
	 */
	public final static native byte[] ParameterizedBrush_getHash(long jarg1,
			ParameterizedBrush jarg1_);

	public final static native long ParameterizedBrush_getSerializedParameterizedBrush(
			long jarg1, ParameterizedBrush jarg1_);

	public final static native void ParameterizedBrush_setSerializedParametrizedBrush(
			long jarg1, ParameterizedBrush jarg1_, long jarg2);

	public final static native long ParameterizedBrush_color(long jarg1,
			ParameterizedBrush jarg1_);

	public final static native int ParameterizedBrush_smoothing(long jarg1,
			ParameterizedBrush jarg1_);

	public final static native float ParameterizedBrush_width(long jarg1,
			ParameterizedBrush jarg1_);

	public final static native long ParameterizedBrush_brush(long jarg1,
			ParameterizedBrush jarg1_);

	/**
	 * Static: turns an int into a String.
	 */
	public final static native String ParameterizedBrush_c_strSmoothing(
			int jarg1);

	public final static native long new_ParameterizedBrush__SWIG_2(long jarg1,
			ParameterizedBrush jarg1_);

	public final static native void delete_ParameterizedBrush(long jarg1);

	/**
	 * Brushes holds brushes added one at a time.
	 */
	public final static native long new_Brushes__SWIG_0();

	public final static native void Brushes_addBrush(long jarg1,
			Brushes jarg1_, long jarg2, Brush jarg2_);

	public final static native long Brushes_getBrushes(long jarg1,
			Brushes jarg1_);

	public final static native long new_Brushes__SWIG_1(long jarg1,
			Brushes jarg1_);

	public final static native void delete_Brushes(long jarg1);

	/**
	 * The toolkit manages documents and directories.
	 */
	public final static native long new_DMSToolkit__SWIG_0();

	public final static native void delete_DMSToolkit(long jarg1);

	public final static native long DMSToolkit_getFilePaths(long jarg1,
			DMSToolkit jarg1_);

	public final static native void DMSToolkit_setOriginDirectory(long jarg1,
			DMSToolkit jarg1_, byte[] jarg2);

	public final static native byte[] DMSToolkit_getOriginDirectory(
			long jarg1, DMSToolkit jarg1_);

	/**
	 * setTempDirectory returns a boolean, while setOriginDirectory returns void.
	 */
	public final static native boolean DMSToolkit_setTempDirectory(long jarg1,
			DMSToolkit jarg1_, byte[] jarg2);

	public final static native byte[] DMSToolkit_getTempDirectory(long jarg1,
			DMSToolkit jarg1_);

	/**
	 * createDocumentWithPath returns a handle, and deleteDocumentAtPath returns a boolean.
	 */
	public final static native long DMSToolkit_createDocumentWithPath(
			long jarg1, DMSToolkit jarg1_, byte[] jarg2);

	public final static native boolean DMSToolkit_deleteDocumentAtPath(
			long jarg1, DMSToolkit jarg1_, byte[] jarg2);

	/**
	 * The save and move methods return booleans.
	 */
	public final static native boolean DMSToolkit_saveDocument(long jarg1,
			DMSToolkit jarg1_, long jarg2, Document jarg2_, boolean jarg3);

	public final static native boolean DMSToolkit_saveDocumentAs(long jarg1,
			DMSToolkit jarg1_, long jarg2, Document jarg2_, byte[] jarg3,
			boolean jarg4);

	public final static native boolean DMSToolkit_moveDocumentToPath(
			long jarg1, DMSToolkit jarg1_, long jarg2, Document jarg2_,
			byte[] jarg3);

	public final static native boolean DMSToolkit_moveFileFromPathToPath(
			long jarg1, DMSToolkit jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native long new_DMSToolkit__SWIG_1(long jarg1,
			DMSToolkit jarg1_);

	/**
	 * These default-size accessors take no document handle, so they set values shared across
	 * documents rather than on one document.
	 */
	public final static native void Document_DefaultWidth_set(float jarg1);

	public final static native float Document_DefaultWidth_get();

	public final static native void Document_DefaultHeight_set(float jarg1);

	public final static native float Document_DefaultHeight_get();

	/**
	 * A document is built from bytes or empty.
	 */
	public final static native long new_Document__SWIG_0(byte[] jarg1);

	public final static native long new_Document__SWIG_1();

	public final static native void delete_Document(long jarg1);

	/**
	 * Listeners are added and removed as handles with their proxies.
	 */
	public final static native void Document_addListener(long jarg1,
			Document jarg1_, long jarg2, DocumentListener jarg2_);

	public final static native void Document_removeListener(long jarg1,
			Document jarg1_, long jarg2, DocumentListener jarg2_);

	public final static native byte[] Document_filePath(long jarg1,
			Document jarg1_);

	public final static native boolean Document_isModified(long jarg1,
			Document jarg1_);

	public final static native void Document_setWidth(long jarg1,
			Document jarg1_, float jarg2);

	public final static native float Document_width(long jarg1,
			Document jarg1_);

	public final static native void Document_setHeight(long jarg1,
			Document jarg1_, float jarg2);

	public final static native float Document_height(long jarg1,
			Document jarg1_);

	/**
	 * Dates cross as doubles, and their setters return booleans.
	 */
	public final static native boolean Document_setCreationDate(long jarg1,
			Document jarg1_, double jarg2);

	public final static native double Document_creationDate(long jarg1,
			Document jarg1_);

	public final static native boolean Document_setModificationDate(
			long jarg1, Document jarg1_, double jarg2);

	public final static native double Document_modificationDate(long jarg1,
			Document jarg1_);

	public final static native boolean Document_setReadDate(long jarg1,
			Document jarg1_, double jarg2);

	public final static native double Document_readDate(long jarg1,
			Document jarg1_);

	/**
	 * Pages are counted, fetched by int and added or removed. The add and remove calls return
	 * booleans.
	 */
	public final static native int Document_numberOfPages(long jarg1,
			Document jarg1_);

	public final static native long Document_page(long jarg1,
			Document jarg1_, int jarg2);

	public final static native boolean Document_addPage(long jarg1,
			Document jarg1_);

	public final static native boolean Document_addPageAt(long jarg1,
			Document jarg1_, int jarg2);

	public final static native boolean Document_removeFirstPage(long jarg1,
			Document jarg1_);

	public final static native boolean Document_removePageAt(long jarg1,
			Document jarg1_, int jarg2);

	public final static native boolean Document_removeLastPage(long jarg1,
			Document jarg1_);

	/**
	 * save and saveToTemp have an overload with a boolean and one without. saveAs takes a path as
	 * bytes.
	 */
	public final static native boolean Document_save__SWIG_0(long jarg1,
			Document jarg1_, boolean jarg2);

	public final static native boolean Document_save__SWIG_1(long jarg1,
			Document jarg1_);

	public final static native boolean Document_saveAs__SWIG_0(long jarg1,
			Document jarg1_, byte[] jarg2, boolean jarg3);

	public final static native boolean Document_saveAs__SWIG_1(long jarg1,
			Document jarg1_, byte[] jarg2);

	public final static native boolean Document_saveToTemp__SWIG_0(long jarg1,
			Document jarg1_, boolean jarg2);

	public final static native boolean Document_saveToTemp__SWIG_1(long jarg1,
			Document jarg1_);

	public final static native boolean Document_move(long jarg1,
			Document jarg1_, byte[] jarg2);

	/**
	 * closeDocument returns void, while remove returns a boolean.
	 */
	public final static native void Document_closeDocument(long jarg1,
			Document jarg1_);

	public final static native boolean Document_remove(long jarg1,
			Document jarg1_);

	/**
	 * Static: takes no document.
	 */
	public final static native void Document_flushProxy();

	public final static native long new_Document__SWIG_2(long jarg1,Document jarg1_);

	public final static native void delete_DocumentListener(long jarg1);

	/**
	 * The listener natives report save results as booleans, the page number as an int, and the
	 * path as bytes.
	 */
	public final static native void DocumentListener_documentSavedToTempWithSuccess(
			long jarg1, DocumentListener jarg1_, boolean jarg2);

	public final static native void DocumentListener_documentSavedWithSuccess(
			long jarg1, DocumentListener jarg1_, boolean jarg2);

	public final static native void DocumentListener_documentSavedAsWithSuccess(
			long jarg1, DocumentListener jarg1_, byte[] jarg2, boolean jarg3);

	public final static native void DocumentListener_documentPageNumberChanged(
			long jarg1, DocumentListener jarg1_, int jarg2, boolean jarg3);

	public final static native void DocumentListener_documentPathChanged(
			long jarg1, DocumentListener jarg1_, byte[] jarg2, boolean jarg3);

	/**
	 * A page is built from a document and an int, or empty.
	 */
	public final static native long new_Page__SWIG_0(long jarg1,
			Document jarg1_, int jarg2);

	public final static native long new_Page__SWIG_1();

	public final static native void delete_Page(long jarg1);

	/**
	 * Page dates are doubles with boolean setters.
	 */
	public final static native boolean Page_setCreationDate(long jarg1,
			Page jarg1_, double jarg2);

	public final static native double Page_creationDate(long jarg1, Page jarg1_);

	public final static native boolean Page_setModificationDate(long jarg1,
			Page jarg1_, double jarg2);

	public final static native double Page_modificationDate(long jarg1,
			Page jarg1_);

	public final static native boolean Page_setReadDate(long jarg1,
			Page jarg1_, double jarg2);

	public final static native double Page_readDate(long jarg1, Page jarg1_);

	/**
	 * Width and height are floats.
	 */
	public final static native void Page_setWidth(long jarg1, Page jarg1_,
			float jarg2);

	public final static native float Page_width(long jarg1, Page jarg1_);

	public final static native void Page_setHeight(long jarg1, Page jarg1_,
			float jarg2);

	public final static native float Page_height(long jarg1, Page jarg1_);

	/**
	 * strokeCount returns an int.
	 */
	public final static native int Page_strokeCount(long jarg1, Page jarg1_);

	public final static native boolean Page_saveToTemp(long jarg1, Page jarg1_);

	public final static native boolean Page_save(long jarg1, Page jarg1_);

	/**
	 * undo and redo return booleans, and canUndo and canRedo ask beforehand.
	 */
	public final static native boolean Page_canUndo(long jarg1, Page jarg1_);

	public final static native boolean Page_undo(long jarg1, Page jarg1_);

	public final static native boolean Page_canRedo(long jarg1, Page jarg1_);

	public final static native boolean Page_redo(long jarg1, Page jarg1_);

	public final static native boolean Page_close(long jarg1, Page jarg1_);

	public final static native void Page_setBackgroundColor(long jarg1,
			Page jarg1_, long jarg2, Color jarg2_);

	/**
	 * Takes two ints and a bare long with no proxy.
	 */
	public final static native void Page_setBackgroundImage(long jarg1,
			Page jarg1_, int jarg2, int jarg3, long jarg4);

	/**
	 * Takes two byte arrays and returns bytes.
	 */
	public final static native byte[] Page_addObject(long jarg1, Page jarg1_,
			byte[] jarg2, byte[] jarg3);

	public final static native long new_Page__SWIG_2(long jarg1, Page jarg1_);

	/**
	 * Tool declares a delete but no constructor in this group, so Tool handles come from other
	 * calls.
	 */
	public final static native void delete_Tool(long jarg1);

	public final static native int Tool_type(long jarg1, Tool jarg1_);

	public final static native void Tool_setPage(long jarg1, Tool jarg1_,
			long jarg2, Page jarg2_);

	public final static native void Tool_configureRenderer(long jarg1,
			Tool jarg1_);

	/**
	 * Pen events take pt3 handles.
	 */
	public final static native void Tool_penDown(long jarg1, Tool jarg1_,
			long jarg2, pt3 jarg2_);

	public final static native void Tool_penMove(long jarg1, Tool jarg1_,
			long jarg2, pt3 jarg2_);

	public final static native void Tool_penUp(long jarg1, Tool jarg1_,
			long jarg2, pt3 jarg2_);

	public final static native void Tool_penAbort(long jarg1, Tool jarg1_);

	/**
	 * setParameterizedBrush, setWidth, setColor and setSmoothingType configure the tool.
	 */
	public final static native void Tool_setParameterizedBrush(long jarg1,
			Tool jarg1_, long jarg2, ParameterizedBrush jarg2_);

	public final static native void Tool_setWidth(long jarg1, Tool jarg1_,
			float jarg2);

	public final static native void Tool_setColor(long jarg1, Tool jarg1_,
			long jarg2, Color jarg2_);

	public final static native void Tool_setSmoothingType(long jarg1,
			Tool jarg1_, int jarg2);

	/**
	 * A renderer delegate is built empty or by copying. init returns a boolean and release returns
	 * void.
	 */
	public final static native long new_IRendererDelegate__SWIG_0();

	public final static native void delete_IRendererDelegate(long jarg1);

	public final static native boolean IRendererDelegate_init(long jarg1,
			IRendererDelegate jarg1_);

	public final static native void IRendererDelegate_release(long jarg1,
			IRendererDelegate jarg1_);

	public final static native void IRendererDelegate_setBrush(long jarg1,
			IRendererDelegate jarg1_, long jarg2, ParameterizedBrush jarg2_);

	public final static native void IRendererDelegate_setBackgroundColor(
			long jarg1, IRendererDelegate jarg1_, long jarg2, Color jarg2_);

	public final static native void IRendererDelegate_setPageDimensions(
			long jarg1, IRendererDelegate jarg1_, float jarg2, float jarg3);

	public final static native void IRendererDelegate_setFrame(long jarg1,
			IRendererDelegate jarg1_, float jarg2, float jarg3,
			float jarg4, float jarg5);

	/**
	 * Drawing is bracketed by begin and end pairs for model updates, temporary drawing and named
	 * layers. Both ends of the layer pair take a byte-array name.
	 */
	public final static native void IRendererDelegate_beginModelDrawUpdate(
			long jarg1, IRendererDelegate jarg1_);

	public final static native void IRendererDelegate_endModelDrawUpdate(
			long jarg1, IRendererDelegate jarg1_);

	public final static native void IRendererDelegate_beginTemporaryDraw(
			long jarg1, IRendererDelegate jarg1_);

	public final static native void IRendererDelegate_endTemporaryDraw(
			long jarg1, IRendererDelegate jarg1_);

	public final static native void IRendererDelegate_beginLayerDraw(
			long jarg1, IRendererDelegate jarg1_, byte[] jarg2);

	public final static native void IRendererDelegate_endLayerDraw(long jarg1,
			IRendererDelegate jarg1_, byte[] jarg2);

	/**
	 * Each draw call takes a primitive with its proxy plus a bare long. drawCenter reuses
	 * PointPrimitive.
	 */
	public final static native void IRendererDelegate_drawPendingStroke(
			long jarg1, IRendererDelegate jarg1_, long jarg2, Stroke jarg2_,
			long jarg3);

	public final static native void IRendererDelegate_drawLine(long jarg1,
			IRendererDelegate jarg1_, long jarg2, LinePrimitive jarg2_,
			long jarg3);

	public final static native void IRendererDelegate_drawArc(long jarg1,
			IRendererDelegate jarg1_, long jarg2, ArcPrimitive jarg2_,
			long jarg3);

	public final static native void IRendererDelegate_drawPoint(long jarg1,
			IRendererDelegate jarg1_, long jarg2, PointPrimitive jarg2_,
			long jarg3);

	public final static native void IRendererDelegate_drawCenter(long jarg1,
			IRendererDelegate jarg1_, long jarg2, PointPrimitive jarg2_,
			long jarg3);

	/**
	 * beginItemID and endItemID take two bare longs.
	 */
	public final static native void IRendererDelegate_beginItemID(long jarg1,
			IRendererDelegate jarg1_, long jarg2, long jarg3);

	public final static native void IRendererDelegate_endItemID(long jarg1,
			IRendererDelegate jarg1_, long jarg2, long jarg3);

	public final static native long new_IRendererDelegate__SWIG_1(long jarg1,
			IRendererDelegate jarg1_);

	/**
	 * IInkStorable has a type returned as bytes and a path with or without an int.
	 */
	public final static native void delete_IInkStorable(long jarg1);

	public final static native byte[] IInkStorable_type(long jarg1,
			IInkStorable jarg1_);

	public final static native long IInkStorable_path__SWIG_0(long jarg1,
			IInkStorable jarg1_, int jarg2);

	public final static native long IInkStorable_path__SWIG_1(long jarg1,
			IInkStorable jarg1_);

	/**
	 * Arcs are built from seven floats. The getters read the center, radii, orientation, angles
	 * and arrow flags.
	 */
	public final static native long new_ArcPrimitive__SWIG_0(float jarg1,
			float jarg2, float jarg3, float jarg4, float jarg5, float jarg6,
			float jarg7);

	public final static native long new_ArcPrimitive__SWIG_1(long jarg1,
			ArcPrimitive jarg1_);

	public final static native void delete_ArcPrimitive(long jarg1);

	public final static native long ArcPrimitive_center(long jarg1,
			ArcPrimitive jarg1_);

	public final static native float ArcPrimitive_maxRadius(long jarg1,
			ArcPrimitive jarg1_);

	public final static native float ArcPrimitive_minRadius(long jarg1,
			ArcPrimitive jarg1_);

	public final static native float ArcPrimitive_orientation(long jarg1,
			ArcPrimitive jarg1_);

	public final static native float ArcPrimitive_startAngle(long jarg1,
			ArcPrimitive jarg1_);

	public final static native float ArcPrimitive_sweepAngle(long jarg1,
			ArcPrimitive jarg1_);

	public final static native boolean ArcPrimitive_firstHasArrowHead(
			long jarg1, ArcPrimitive jarg1_);

	public final static native boolean ArcPrimitive_lastHasArrowHead(long jarg1,
			ArcPrimitive jarg1_);

	public final static native long ArcPrimitive_path__SWIG_0(long jarg1,
			ArcPrimitive jarg1_, int jarg2);

	public final static native long ArcPrimitive_path__SWIG_1(long jarg1,
			ArcPrimitive jarg1_);

	/**
	 * The argument shape, two floats and a boolean twice, lines up with the p1 and p2 getters and
	 * the two arrow-head flags.
	 */
	public final static native long new_LinePrimitive__SWIG_0(float jarg1,
			float jarg2, boolean jarg3, float jarg4, float jarg5,
			boolean jarg6);

	public final static native long new_LinePrimitive__SWIG_1(long jarg1,
			LinePrimitive jarg1_);

	public final static native void delete_LinePrimitive(long jarg1);

	public final static native long LinePrimitive_p1(long jarg1,
			LinePrimitive jarg1_);

	public final static native long LinePrimitive_p2(long jarg1,
			LinePrimitive jarg1_);

	public final static native boolean LinePrimitive_firstHasArrowHead(
			long jarg1, LinePrimitive jarg1_);

	public final static native boolean LinePrimitive_lastHasArrowHead(
			long jarg1, LinePrimitive jarg1_);

	public final static native long LinePrimitive_path__SWIG_0(long jarg1,
			LinePrimitive jarg1_, int jarg2);

	public final static native long LinePrimitive_path__SWIG_1(long jarg1,
			LinePrimitive jarg1_);

	/**
	 * Points are built from two floats.
	 */
	public final static native long new_PointPrimitive__SWIG_0(float jarg1,
			float jarg2);

	public final static native long new_PointPrimitive__SWIG_1(long jarg1,
			PointPrimitive jarg1_);

	public final static native void delete_PointPrimitive(long jarg1);

	public final static native long PointPrimitive_point(long jarg1,
			PointPrimitive jarg1_);

	public final static native long PointPrimitive_path__SWIG_0(long jarg1,
			PointPrimitive jarg1_, int jarg2);

	public final static native long PointPrimitive_path__SWIG_1(long jarg1,
			PointPrimitive jarg1_);

	/**
	 * Strokes are built from a Path, with or without a float, or by copying.
	 */
	public final static native long new_Stroke__SWIG_0(long jarg1, Path jarg1_,
			float jarg2);

	public final static native long new_Stroke__SWIG_1(long jarg1, Path jarg1_);

	public final static native long new_Stroke__SWIG_2(long jarg1,
			Stroke jarg1_);

	public final static native void delete_Stroke(long jarg1);

	/**
	 * itemID returns a long, and path has an overload with an int and one without.
	 */
	public final static native long Stroke_itemID(long jarg1, Stroke jarg1_);

	public final static native long Stroke_path__SWIG_0(long jarg1,
			Stroke jarg1_, int jarg2);

	public final static native long Stroke_path__SWIG_1(long jarg1,
			Stroke jarg1_);

	/**
	 * Component exposes its listener, renderer delegate, error state and pen events.
	 */
	public final static native void delete_Component(long jarg1);

	public final static native long Component_getComponentListener(long jarg1,
			Component jarg1_);

	public final static native void Component_setComponentListener(
			long jarg1, Component jarg1_, long jarg2,
			ComponentListener jarg2_);

	public final static native long Component_getRendererDelegate(long jarg1,
			Component jarg1_);

	public final static native void Component_setRendererDelegate(
			long jarg1, Component jarg1_, long jarg2,
			IRendererDelegate jarg2_);

	public final static native boolean Component_failed(long jarg1,
			Component jarg1_);

	public final static native int Component_errorCode(long jarg1,
			Component jarg1_);

	public final static native byte[] Component_errorString(long jarg1,
			Component jarg1_);

	public final static native byte[] Component_errorCodeToString(int jarg1);

	/**
	 * Unlike InputMethod, penDown here takes two floats.
	 */
	public final static native void Component_penDown(long jarg1,
			Component jarg1_, float jarg2, float jarg3);

	public final static native void Component_penUp(long jarg1,
			Component jarg1_, float jarg2, float jarg3);

	public final static native void Component_penMove(long jarg1,
			Component jarg1_, float jarg2, float jarg3);

	public final static native void Component_penAbort(long jarg1,
			Component jarg1_);

	public final static native long new_Component(long jarg1, Component jarg1_);

	/**
	 * ComponentListener declares configured with an int and update.
	 */
	public final static native long new_ComponentListener__SWIG_0();

	public final static native void delete_ComponentListener(long jarg1);

	public final static native void ComponentListener_configured(long jarg1,
			ComponentListener jarg1_, long jarg2, Component jarg2_,
			int jarg3);

	public final static native void ComponentListener_update(long jarg1,
			ComponentListener jarg1_, long jarg2, Component jarg2_);

	public final static native long new_ComponentListener__SWIG_1(long jarg1,
			ComponentListener jarg1_);

	/**
	 * ComponentRendererDelegate is built empty or by copying.
	 */
	public final static native long new_ComponentRendererDelegate__SWIG_0();

	public final static native void delete_ComponentRendererDelegate(
			long jarg1);

	public final static native long new_ComponentRendererDelegate__SWIG_1(
			long jarg1, ComponentRendererDelegate jarg1_);

	/**
	 * ItemInfo holds a label and a display flag, and valid tests it.
	 */
	public final static native long new_ItemInfo__SWIG_0();

	public final static native long new_ItemInfo__SWIG_1(byte[] jarg1,
			boolean jarg2);

	public final static native byte[] ItemInfo_getLabel(long jarg1,
			ItemInfo jarg1_);

	public final static native boolean ItemInfo_getDisplayValue(long jarg1,
			ItemInfo jarg1_);

	public final static native boolean ItemInfo_valid(long jarg1,
			ItemInfo jarg1_);

	public final static native long new_ItemInfo__SWIG_2(long jarg1,
			ItemInfo jarg1_);

	public final static native void delete_ItemInfo(long jarg1);

	/**
	 * ItemLength holds a float value and a unit label, and valid tests it.
	 */
	public final static native long new_ItemLength__SWIG_0();

	public final static native long new_ItemLength__SWIG_1(float jarg1,
			byte[] jarg2);

	public final static native float ItemLength_getValue(long jarg1,
			ItemLength jarg1_);

	public final static native byte[] ItemLength_getUnitLabel(long jarg1,
			ItemLength jarg1_);

	public final static native boolean ItemLength_valid(long jarg1,
			ItemLength jarg1_);

	public final static native long new_ItemLength__SWIG_2(long jarg1,
			ItemLength jarg1_);

	public final static native void delete_ItemLength(long jarg1);

	/**
	 * GeometryComponent covers page, frame, zoom, tools, brushes, state and detection.
	 */
	public final static native long new_GeometryComponent__SWIG_0();

	public final static native void delete_GeometryComponent(long jarg1);

	public final static native void GeometryComponent_initialize(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_setConfig(long jarg1,
			GeometryComponent jarg1_, long jarg2, InputMethodConfig jarg2_);

	public final static native long GeometryComponent_sketchConfig(long jarg1,
			GeometryComponent jarg1_);

	/**
	 * setFrame takes four floats.
	 */
	public final static native void GeometryComponent_setFrame(long jarg1,
			GeometryComponent jarg1_, float jarg2, float jarg3,
			float jarg4, float jarg5);

	/**
	 * setPage takes a Page, while closePage and clearPage take none.
	 */
	public final static native void GeometryComponent_setPage(long jarg1,
			GeometryComponent jarg1_, long jarg2, Page jarg2_);

	public final static native void GeometryComponent_closePage(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_clearPage(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_drawFrame(long jarg1,
			GeometryComponent jarg1_);

	/**
	 * The millimetre-to-point value is a float with a setter and a getter.
	 */
	public final static native void GeometryComponent_setMMToPointValue(
			long jarg1, GeometryComponent jarg1_, float jarg2);

	public final static native float GeometryComponent_getMMToPointValue(
			long jarg1, GeometryComponent jarg1_);

	/**
	 * The fit modes take no arguments, zoomAt takes three floats, and zoomToRect takes four.
	 */
	public final static native void GeometryComponent_setFitToWidth(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_setFitToHeight(
			long jarg1, GeometryComponent jarg1_);

	public final static native void GeometryComponent_setBestFit(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_zoomAt(long jarg1,
			GeometryComponent jarg1_, float jarg2, float jarg3, float jarg4);

	public final static native float GeometryComponent_zoom(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_setContentOffset(
			long jarg1, GeometryComponent jarg1_, float jarg2, float jarg3);

	public final static native void GeometryComponent_zoomToRect(long jarg1,
			GeometryComponent jarg1_, float jarg2, float jarg3,
			float jarg4, float jarg5);

	/**
	 * The visible rectangle is read as four floats.
	 */
	public final static native float GeometryComponent_getVisibleRectX(
			long jarg1, GeometryComponent jarg1_);

	public final static native float GeometryComponent_getVisibleRectY(
			long jarg1, GeometryComponent jarg1_);

	public final static native float GeometryComponent_getVisibleRectWidth(
			long jarg1, GeometryComponent jarg1_);

	public final static native float GeometryComponent_getVisibleRectHeight(
			long jarg1, GeometryComponent jarg1_);

	/**
	 * The current tool, selection tool and selection mode are each set by an int.
	 */
	public final static native void GeometryComponent_setCurrentTool(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_setCurrentSelectionTool(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_setCurrentSelectionMode(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	/**
	 * isSelected takes a bare long.
	 */
	public final static native void GeometryComponent_selectAll(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_deselect(long jarg1,
			GeometryComponent jarg1_);

	public final static native boolean GeometryComponent_isSelected(long jarg1,
			GeometryComponent jarg1_, long jarg2);

	public final static native int GeometryComponent_getCurrentTool(long jarg1,
			GeometryComponent jarg1_);

	/**
	 * The undo and redo calls return booleans, and clearUndoRedo returns void.
	 */
	public final static native boolean GeometryComponent_saveCardToTemp(
			long jarg1, GeometryComponent jarg1_);

	public final static native boolean GeometryComponent_canUndo(long jarg1,
			GeometryComponent jarg1_);

	public final static native boolean GeometryComponent_undo(long jarg1,
			GeometryComponent jarg1_);

	public final static native boolean GeometryComponent_canRedo(long jarg1,
			GeometryComponent jarg1_);

	public final static native boolean GeometryComponent_redo(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_clearUndoRedo(long jarg1,
			GeometryComponent jarg1_);

	/**
	 * State is read as a handle and restored from an Archive together with the listener that
	 * decodes user parameters, just as the Archive read methods also take a listener.
	 */
	public final static native long GeometryComponent_currentState(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_setState(long jarg1,
			GeometryComponent jarg1_, long jarg2, Archive jarg2_,
			long jarg3, InkItemUserParamsListener jarg3_);

	/**
	 * Returns a boolean.
	 */
	public final static native boolean GeometryComponent_isBusy(long jarg1,
			GeometryComponent jarg1_);

	/**
	 * The background is set by a color or by two ints and a bare long.
	 */
	public final static native void GeometryComponent_setBackgroundColor(
			long jarg1, GeometryComponent jarg1_, long jarg2, Color jarg2_);

	public final static native void GeometryComponent_setBackgroundImage(
			long jarg1, GeometryComponent jarg1_, int jarg2, int jarg3,
			long jarg4);

	/**
	 * Brush width, color and dashed setting each have a setter.
	 */
	public final static native void GeometryComponent_setBrushWidth(
			long jarg1, GeometryComponent jarg1_, float jarg2);

	public final static native void GeometryComponent_setBrushColor(long jarg1,
			GeometryComponent jarg1_, long jarg2, Color jarg2_);

	public final static native void GeometryComponent_setBrushDashed(
			long jarg1, GeometryComponent jarg1_, boolean jarg2);

	/**
	 * setCurrentBrush takes an int or a Brush.
	 */
	public final static native void GeometryComponent_addBrush(long jarg1,
			GeometryComponent jarg1_, long jarg2, Brush jarg2_);

	public final static native long GeometryComponent_getBrushes(long jarg1,
			GeometryComponent jarg1_);

	public final static native void GeometryComponent_setCurrentBrush__SWIG_0(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_setCurrentBrush__SWIG_1(
			long jarg1, GeometryComponent jarg1_, long jarg2,
			Brush jarg2_);

	public final static native void GeometryComponent_setSmoothingType(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_penUp(long jarg1,
			GeometryComponent jarg1_, float jarg2, float jarg3);

	/**
	 * select takes a bare long and returns a boolean.
	 */
	public final static native boolean GeometryComponent_select(long jarg1,
			GeometryComponent jarg1_, long jarg2);

	/**
	 * setItemLength and setItemInfo take a bare long and an object, and return booleans.
	 */
	public final static native boolean GeometryComponent_setItemLength(
			long jarg1, GeometryComponent jarg1_, long jarg2, long jarg3,
			ItemLength jarg3_);

	public final static native boolean GeometryComponent_setItemInfo(
			long jarg1, GeometryComponent jarg1_, long jarg2, long jarg3,
			ItemInfo jarg3_);

	/**
	 * The getters take a bare long and return handles.
	 */
	public final static native long GeometryComponent_getItemLength(
			long jarg1, GeometryComponent jarg1_, long jarg2);

	public final static native long GeometryComponent_getItemInfo(long jarg1,
			GeometryComponent jarg1_, long jarg2);

	/**
	 * Takes a bare long and two floats and returns a handle.
	 */
	public final static native long GeometryComponent_getRectForInfoDisplay(
			long jarg1, GeometryComponent jarg1_, long jarg2, float jarg3,
			float jarg4);

	/**
	 * Takes a path as bytes.
	 */
	public final static native void GeometryComponent_saveStrokeAsITF(
			long jarg1, GeometryComponent jarg1_, byte[] jarg2);

	/**
	 * Implicit and explicit detection and display each have enable and disable calls taking an
	 * int, plus a getter returning an int.
	 */
	public final static native void GeometryComponent_enableImplicitDetection(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_disableImplicitDetection(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native int GeometryComponent_implicitDetected(
			long jarg1, GeometryComponent jarg1_);

	public final static native void GeometryComponent_enableExplicitDetection(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_disableExplicitDetection(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native int GeometryComponent_explicitDetected(
			long jarg1, GeometryComponent jarg1_);

	public final static native void GeometryComponent_enableImplicitDisplay(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_disableImplicitDisplay(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native int GeometryComponent_implicitDisplayed(
			long jarg1, GeometryComponent jarg1_);

	public final static native void GeometryComponent_enableExplicitDisplay(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native void GeometryComponent_disableExplicitDisplay(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native int GeometryComponent_explicitDisplayed(
			long jarg1, GeometryComponent jarg1_);

	/**
	 * Values are keyed by an int. setFloatValue returns a boolean, while the boolean and brush
	 * setters return void.
	 */
	public final static native void GeometryComponent_setBooleanValue(
			long jarg1, GeometryComponent jarg1_, int jarg2, boolean jarg3);

	public final static native boolean GeometryComponent_setFloatValue(
			long jarg1, GeometryComponent jarg1_, int jarg2, float jarg3);

	public final static native void GeometryComponent_setBrushValue(long jarg1,
			GeometryComponent jarg1_, int jarg2, long jarg3,
			ParameterizedBrush jarg3_);

	public final static native boolean GeometryComponent_booleanValue(
			long jarg1, GeometryComponent jarg1_, int jarg2);

	public final static native float GeometryComponent_floatValue(long jarg1,
			GeometryComponent jarg1_, int jarg2);

	public final static native long GeometryComponent_brushValue(long jarg1,
			GeometryComponent jarg1_, int jarg2);

	/**
	 * Takes two bare longs and returns nothing, so the range can only come back through the native
	 * objects those longs address.
	 */
	public final static native void GeometryComponent_valueRange(long jarg1,
			GeometryComponent jarg1_, int jarg2, long jarg3, long jarg4);

	/**
	 * The constraint color list is set and read as a handle.
	 */
	public final static native void GeometryComponent_setConstraintColorList(
			long jarg1, GeometryComponent jarg1_, long jarg2,
			ListColor jarg2_);

	public final static native long GeometryComponent_constraintColorList(
			long jarg1, GeometryComponent jarg1_);

	public final static native long new_GeometryComponent__SWIG_1(long jarg1,
			GeometryComponent jarg1_);

	/**
	 * selected takes a point, a long and an int, while deselected takes a long and an int.
	 */
	public final static native void GeometryComponentListener_selected(
			long jarg1, GeometryComponentListener jarg1_, long jarg2,
			GeometryComponent jarg2_, long jarg3, Point jarg3_, long jarg4,
			int jarg5);

	public final static native void GeometryComponentListener_deselected(
			long jarg1, GeometryComponentListener jarg1_, long jarg2,
			GeometryComponent jarg2_, long jarg3, int jarg4);

	public final static native long new_GeometryComponentListener__SWIG_0();

	public final static native long new_GeometryComponentListener__SWIG_1(
			long jarg1, GeometryComponentListener jarg1_);

	public final static native void delete_GeometryComponentListener(long jarg1);

	/**
	 * ConstraintInfo fields have raw setters and getters.
	 */
	public final static native void ConstraintInfo_mType_set(long jarg1,
			ConstraintInfo jarg1_, int jarg2);

	public final static native int ConstraintInfo_mType_get(long jarg1,
			ConstraintInfo jarg1_);

	public final static native void ConstraintInfo_mNew_set(long jarg1,
			ConstraintInfo jarg1_, boolean jarg2);

	public final static native boolean ConstraintInfo_mNew_get(long jarg1,
			ConstraintInfo jarg1_);

	public final static native void ConstraintInfo_mExplicit_set(long jarg1,
			ConstraintInfo jarg1_, boolean jarg2);

	public final static native boolean ConstraintInfo_mExplicit_get(
			long jarg1, ConstraintInfo jarg1_);

	public final static native void ConstraintInfo_mPartial_set(long jarg1,
			ConstraintInfo jarg1_, boolean jarg2);

	public final static native boolean ConstraintInfo_mPartial_get(long jarg1,
			ConstraintInfo jarg1_);

	public final static native void ConstraintInfo_mID_set(long jarg1,
			ConstraintInfo jarg1_, int jarg2);

	public final static native int ConstraintInfo_mID_get(long jarg1,
			ConstraintInfo jarg1_);

	public final static native void ConstraintInfo_mApplied_set(long jarg1,
			ConstraintInfo jarg1_, boolean jarg2);

	public final static native boolean ConstraintInfo_mApplied_get(
			long jarg1, ConstraintInfo jarg1_);

	public final static native void ConstraintInfo_mTimestamp_set(long jarg1,
			ConstraintInfo jarg1_, long jarg2, VoTimeStamp jarg2_);

	public final static native long ConstraintInfo_mTimestamp_get(long jarg1,
			ConstraintInfo jarg1_);

	public final static native long new_ConstraintInfo__SWIG_0();

	public final static native long new_ConstraintInfo__SWIG_1(long jarg1,
			ConstraintInfo jarg1_);

	public final static native void delete_ConstraintInfo(long jarg1);

	/**
	 * GeometryRendererDelegate mirrors IRendererDelegate and adds a constraint draw pair.
	 */
	public final static native long new_GeometryRendererDelegate__SWIG_0();

	public final static native void delete_GeometryRendererDelegate(long jarg1);

	public final static native boolean GeometryRendererDelegate_init(
			long jarg1, GeometryRendererDelegate jarg1_);

	public final static native void GeometryRendererDelegate_release(long jarg1,
			GeometryRendererDelegate jarg1_);

	public final static native void GeometryRendererDelegate_setBrush(
			long jarg1, GeometryRendererDelegate jarg1_, long jarg2,
			ParameterizedBrush jarg2_);

	public final static native void GeometryRendererDelegate_setBackgroundColor(
			long jarg1, GeometryRendererDelegate jarg1_, long jarg2,
			Color jarg2_);

	public final static native void GeometryRendererDelegate_setPageDimensions(
			long jarg1, GeometryRendererDelegate jarg1_, float jarg2,
			float jarg3);

	public final static native void GeometryRendererDelegate_setFrame(
			long jarg1, GeometryRendererDelegate jarg1_, float jarg2,
			float jarg3, float jarg4, float jarg5);

	public final static native void GeometryRendererDelegate_beginModelDrawUpdate(
			long jarg1, GeometryRendererDelegate jarg1_);

	public final static native void GeometryRendererDelegate_endModelDrawUpdate(
			long jarg1, GeometryRendererDelegate jarg1_);

	public final static native void GeometryRendererDelegate_beginTemporaryDraw(
			long jarg1, GeometryRendererDelegate jarg1_);

	public final static native void GeometryRendererDelegate_endTemporaryDraw(
			long jarg1, GeometryRendererDelegate jarg1_);

	/**
	 * beginConstraintDraw takes a ConstraintInfo.
	 */
	public final static native void GeometryRendererDelegate_beginConstraintDraw(
			long jarg1, GeometryRendererDelegate jarg1_, long jarg2,
			ConstraintInfo jarg2_);

	public final static native void GeometryRendererDelegate_endConstraintDraw(
			long jarg1, GeometryRendererDelegate jarg1_);

	public final static native void GeometryRendererDelegate_beginLayerDraw(
			long jarg1, GeometryRendererDelegate jarg1_, byte[] jarg2);

	public final static native void GeometryRendererDelegate_endLayerDraw(
			long jarg1, GeometryRendererDelegate jarg1_, byte[] jarg2);

	public final static native void GeometryRendererDelegate_drawPendingStroke(
			long jarg1, GeometryRendererDelegate jarg1_, long jarg2,
			Stroke jarg2_, long jarg3);

	public final static native void GeometryRendererDelegate_drawLine(long jarg1,
			GeometryRendererDelegate jarg1_, long jarg2,
			LinePrimitive jarg2_, long jarg3);

	public final static native void GeometryRendererDelegate_drawArc(long jarg1,
			GeometryRendererDelegate jarg1_, long jarg2,
			ArcPrimitive jarg2_, long jarg3);

	public final static native void GeometryRendererDelegate_drawPoint(long jarg1,
			GeometryRendererDelegate jarg1_, long jarg2,
			PointPrimitive jarg2_, long jarg3);

	public final static native void GeometryRendererDelegate_drawCenter(long jarg1,
			GeometryRendererDelegate jarg1_, long jarg2,
			PointPrimitive jarg2_, long jarg3);

	public final static native long new_GeometryRendererDelegate__SWIG_1(
			long jarg1, GeometryRendererDelegate jarg1_);

	/**
	 * Geometry user params are built empty, from a brush and a long, or from another instance with
	 * or without a long.
	 */
	public final static native long new_GeometryUserParams__SWIG_0();

	public final static native long new_GeometryUserParams__SWIG_1(long jarg1,
			ParameterizedBrush jarg1_, long jarg2);

	public final static native long new_GeometryUserParams__SWIG_2(long jarg1,
			GeometryUserParams jarg1_, long jarg2);

	public final static native long new_GeometryUserParams__SWIG_3(long jarg1,
			GeometryUserParams jarg1_);

	public final static native void delete_GeometryUserParams(long jarg1);

	/**
	 * associateToItemID takes a bare long. associatedCount and clearAssociated read and reset the
	 * associations.
	 */
	public final static native void GeometryUserParams_associateToItemID(
			long jarg1, GeometryUserParams jarg1_, long jarg2);

	public final static native int GeometryUserParams_associatedCount(
			long jarg1, GeometryUserParams jarg1_);

	public final static native void GeometryUserParams_clearAssociated(
			long jarg1, GeometryUserParams jarg1_);

	public final static native void GeometryUserParams_setBrush(long jarg1,
			GeometryUserParams jarg1_, long jarg2, ParameterizedBrush jarg2_);

	public final static native long GeometryUserParams_getItemID(long jarg1,
			GeometryUserParams jarg1_);

	public final static native long GeometryUserParams_getAssociated(
			long jarg1, GeometryUserParams jarg1_);

	public final static native long GeometryUserParams_getBrush(long jarg1,
			GeometryUserParams jarg1_);

	/**
	 * The splited flag is a boolean with a setter and a getter.
	 */
	public final static native boolean GeometryUserParams_getSplited(long jarg1,
			GeometryUserParams jarg1_);

	public final static native void GeometryUserParams_setSplited(long jarg1,
			GeometryUserParams jarg1_, boolean jarg2);

	/**
	 * type and setType use an int.
	 */
	public final static native int GeometryUserParams_type(long jarg1,
			GeometryUserParams jarg1_);

	public final static native void GeometryUserParams_setType(long jarg1,
			GeometryUserParams jarg1_, int jarg2);

	/**
	 * GeometryUserParamsListener declares the same conversions as InkItemUserParamsListener plus
	 * modified.
	 */
	public final static native long new_GeometryUserParamsListener__SWIG_0();

	public final static native void delete_GeometryUserParamsListener(long jarg1);

	public final static native int GeometryUserParamsListener_createMergedUserParams(
			long jarg1, GeometryUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, long jarg3, InkItem jarg3_);

	/**
	 * modified takes two user params handles.
	 */
	public final static native void GeometryUserParamsListener_modified(
			long jarg1, GeometryUserParamsListener jarg1_, long jarg2,
			GeometryUserParams jarg2_, long jarg3, GeometryUserParams jarg3_);

	public final static native byte[] GeometryUserParamsListener_fromUserParamsToBytes(
			long jarg1, GeometryUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, Object jarg3);

	public final static native Object GeometryUserParamsListener_fromBytesToUserParams(
			long jarg1, GeometryUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, byte[] jarg3);

	public final static native Object GeometryUserParamsListener_createUserParamsFrom(
			long jarg1, GeometryUserParamsListener jarg1_, long jarg2,
			InkItem jarg2_, long jarg3, InkItem jarg3_, int jarg4, long jarg5,
			Transform jarg5_);

	public final static native long new_GeometryUserParamsListener__SWIG_1(
			long jarg1, GeometryUserParamsListener jarg1_);

	/**
	 * Each upcast turns a derived handle into the handle for its base type. The value can differ
	 * from the derived handle, so the derived value must not be passed where the base type is
	 * expected.
	 */
	public final static native long InkDebug_SWIGUpcast(long jarg1);

	public final static native long CalcInputMethod_SWIGUpcast(long jarg1);

	public final static native long CursiveInputMethod_SWIGUpcast(long jarg1);

	public final static native long IsolatedInputMethod_SWIGUpcast(long jarg1);

	public final static native long ArcPrimitive_SWIGUpcast(long jarg1);

	public final static native long LinePrimitive_SWIGUpcast(long jarg1);

	public final static native long PointPrimitive_SWIGUpcast(long jarg1);

	public final static native long Stroke_SWIGUpcast(long jarg1);

	public final static native long ComponentRendererDelegate_SWIGUpcast(
			long jarg1);

	public final static native long GeometryComponent_SWIGUpcast(long jarg1);

	public final static native long GeometryComponentListener_SWIGUpcast(
			long jarg1);

	public final static native long GeometryRendererDelegate_SWIGUpcast(
			long jarg1);

	public final static native long GeometryUserParamsListener_SWIGUpcast(
			long jarg1);

}
