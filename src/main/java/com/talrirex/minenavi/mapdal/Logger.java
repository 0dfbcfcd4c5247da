/*
 * Filtered logging to Android logcat, to a buffered file, or to both. Each public i/d/w/e overload
 * fills in a default package and tag, then calls its level's logX method. logX checks needOutput
 * against the level mask, the package mask and the tag filter, optionally adds caller or stack
 * lines, writes to Log, and appends to mMessageBuffer. write() flushes that buffer to the file
 * once it reaches DEFAULT_BUFFER_SIZE. Expected order: init creates the buffer before any message
 * is logged in File mode, setMode with the File bit opens the file, and cleanup writes what
 * remains and closes the file.
 */
package com.talrirex.minenavi.mapdal;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;

public final class Logger {
    /**
     * Level
     */
    public final class Level {
        /**
         * Level values are bit flags. VERBOSE is their OR, 0x0F, and that is also mLevel's
         * default.
         */
        public final static int INFO    = 0x01;
        public final static int DEBUG   = 0x02;
        public final static int WARN    = 0x04;
        public final static int ERROR   = 0x08;
        public final static int VERBOSE = INFO | DEBUG | WARN | ERROR;
    }
    
    /**
     * Mode
     */
    public final class Mode {
        /**
         * Mode bits can be combined. For example, Console | File is 0x03 and logs to both outputs.
         */
        public static final int Console  = 0x0001;
        public static final int File     = 0x0002;
        public static final int MoreInfo = 0x0004;
        public static final int CallStack = 0x0008;
    }
    
    public final class Package {
        public static final int Mapdal    = 0x0001;
        public static final int Map       = 0x0002;
        public static final int Navi      = 0x0004;
        public static final int Poiquery  = 0x0008;
        public static final int Bus       = 0x0010;
        public static final int Other     = 0x0020;
        public static final int All       = Mapdal | Map | Navi | Poiquery | Bus | Other;
    }

    private static final String INFO_TAG  = "[I]";
    private static final String DEBUG_TAG = "[D]";
    private static final String WARN_TAG  = "[W]";
    private static final String ERROR_TAG = "[E]";
    
    /**
     * The default 0x01 is Console only, so no file is opened until setMode adds File.
     */
    private static int mMode = 0x01;
    private static int mLevel = 0x0F;
    /**
     * needOutput requires every bit of a message's package to be set here, so by default only
     * messages logged under Other pass.
     */
    private static int mPackage = 0x0020; // Other
    /**
     * An empty set lets every tag through. A non-empty set lets only the tags it contains through.
     */
    private static HashSet<String> mFilterTags = new HashSet<String>();

    /**
     * The threshold is measured in buffered characters, not bytes.
     */
    private static final int DEFAULT_BUFFER_SIZE = 4 * 1024;
    private static File mLogFile;
    private static FileOutputStream mOutputStream;
    private static StringBuffer mMessageBuffer;
    
    /**
     * Every bit of level and pkg must be present in the masks. With mLevel 0x0C, a DEBUG message
     * (0x02) gives 0x0C & 0x02 = 0, not 0x02, so it is dropped. Likewise pkg All (0x3F) against
     * the default mPackage 0x20 gives 0x20, so that message is dropped too.
     */
    private static boolean needOutput(int level, int pkg, String tag) {
        return ((mLevel & level) == level)
                && ((mPackage & pkg) == pkg)
                && (mFilterTags.size() == 0 || mFilterTags.contains(tag));
    }
    
    private static boolean needConsole() {
        return ((mMode & Mode.Console) == Mode.Console);
    }
    
    private static boolean needFile() {
        return ((mMode & Mode.File) == Mode.File);
    }
    
    private static boolean needMore() {
        return ((mMode & Mode.MoreInfo) == Mode.MoreInfo);
    }
    
    private static boolean needCallStack() {
        return ((mMode & Mode.CallStack) == Mode.CallStack);
    }
    
    /**
     * On failure mOutputStream stays null, so the file branch in every logX is skipped.
     * FileOutputStream(File) overwrites an existing file rather than appending to it.
     */
    private static void open(String path) {
        mLogFile = new File(path);
        try {
            mOutputStream = new FileOutputStream(mLogFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Acts whenever a stream is open, so the remaining buffer is written out even if the mode no
     * longer includes File at cleanup.
     */
    private static void close() {
        if (mOutputStream != null) {
            try {
				if (mMessageBuffer != null 
						&& mMessageBuffer.length() != 0) { 
					mOutputStream.write(mMessageBuffer.toString().getBytes());
					mOutputStream.flush();
				}
	            mOutputStream.close();
	            mOutputStream = null;
	            mLogFile = null;				
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }
    
    // Flushes the buffered messages to the file once the buffer is full
    private static void write() {       
        // Example: a buffer of 4100 characters is written out in full and reset to 0. Messages
        // smaller than the threshold stay in memory until a later call or close.
        if (mMessageBuffer.length() >= DEFAULT_BUFFER_SIZE) {   
            // The stream lock serializes file writes. The inner buffer lock is held only while
            // taking the snapshot and resetting, so other threads can keep appending while the
            // bytes are written. getBytes uses the platform default charset.
            synchronized (mOutputStream) {
                String snapshot;
                synchronized (mMessageBuffer) {
                    snapshot = mMessageBuffer.toString();
                    mMessageBuffer.setLength(0);
                }
            	try {
                    mOutputStream.write(snapshot.getBytes());
                    mOutputStream.flush();
            	} catch (IOException e) {
                    e.printStackTrace();
    			}
            	
            }
        }        
    }
    
    /**
     * Formats one frame as "at " + frame + newline. This line is placed before the message text.
     */
    private static void getMetaInfo(StringBuilder sb, StackTraceElement ste) {
        sb.append("at ");
        sb.append(ste.toString());
        sb.append("\n");
    }
    
    private static void getMoreInfo(StringBuilder sb) {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        // Index 5 depends on the fixed call chain public overload → logX → getMoreInfo. Adding or
        // removing a method between them shifts which frame is reported.
        getMetaInfo(sb, sts[5]);
    }
    
    private static void getCallStack(StringBuilder sb) {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        // Starts at the same frame as getMoreInfo and continues to the bottom of the stack.
        for (int i = 5; i < sts.length; ++i) {
            getMetaInfo(sb, sts[i]);
        }
    }
    
    private static void logI(int pkg, String tag, String msg) {
        if (needOutput(Level.INFO, pkg, tag)) {
            // With Console on, msg is appended to sb before Log.i, so the file line reuses sb.
            // With Console off, msg is appended separately. In both cases, tag "[X]" and msg "hi"
            // without MoreInfo buffer the line "[I][X] hi\n".
            StringBuilder sb = new StringBuilder(100);
            if (needMore()) {
                getMoreInfo(sb);
            }
            if (needConsole()) {
                sb.append(msg);
                Log.i(tag, sb.toString());
            }
            if (needFile() && mOutputStream != null) {
                if (needConsole()) {
                    mMessageBuffer.append(INFO_TAG).append(tag).append(" ")
                        .append(sb.toString()).append("\n");
                } else {
                    mMessageBuffer.append(INFO_TAG).append(tag).append(" ")
                    .append(sb.toString()).append(msg)
                    .append("\n");
                }
                
                write();
            }
        }
    }

    private static void logD(int pkg, String tag, String msg) {
        if (needOutput(Level.DEBUG, pkg, tag)) {
            StringBuilder sb = new StringBuilder();
            if (needMore()) {
                getMoreInfo(sb);
            }
            if (needConsole()) { 
                sb.append(msg);
                Log.d(tag, sb.toString());
            }
            if (needFile() && mOutputStream != null) {
                if (needConsole()) {
                    mMessageBuffer.append(DEBUG_TAG).append(tag).append(" ")
                        .append(sb.toString()).append("\n");
                } else {
                    mMessageBuffer.append(DEBUG_TAG).append(tag).append(" ")
                    .append(sb.toString()).append(msg)
                    .append("\n");
                }
                
                write();
            }
        }
    }
    
    private static void logW(int pkg, String tag, String msg) {
        if (needOutput(Level.WARN, pkg, tag)) {
            StringBuilder sb = new StringBuilder();
            // CallStack takes precedence over MoreInfo. With both bits set, the full stack from
            // the caller down is included.
            if (needMore() && !needCallStack()) {
                getMoreInfo(sb);
            } else if (needCallStack()) {
                getCallStack(sb);
            } else {
                // do nothing
            }
            if (needConsole()) {
                sb.append(msg);
                Log.w(tag, sb.toString());
            }
            if (needFile() && mOutputStream != null) {
                if (needConsole()) {
                    mMessageBuffer.append(WARN_TAG).append(tag).append(" ")
                        .append(sb.toString()).append("\n");
                } else {
                    mMessageBuffer.append(WARN_TAG).append(tag).append(" ")
                    .append(sb.toString()).append(msg)
                    .append("\n");
                }
                
                write();
            }
        }
    }

    private static void logE(int pkg, String tag, String msg) {
        if (needOutput(Level.ERROR, pkg, tag)) {
            StringBuilder sb = new StringBuilder();
            if (needMore() && !needCallStack()) {
                getMoreInfo(sb);
            } else if (needCallStack()) {
                getCallStack(sb);
            } else {
                // do nothing
            }
            if (needConsole()) {
                sb.append(msg);
                Log.e(tag, sb.toString());
            }
            if (needFile() && mOutputStream != null) {
                if (needConsole()) {
                    mMessageBuffer.append(ERROR_TAG).append(tag).append(" ")
                        .append(sb.toString()).append("\n");
                } else {
                    mMessageBuffer.append(ERROR_TAG).append(tag).append(" ")
                    .append(sb.toString()).append(msg)
                    .append("\n");
                }
                
                write();
            } 
        }
    }
    
    /**
     * The file is opened only when File is set and no stream exists. Its path is the root
     * directory, "/", the current milliseconds, and ".log". Clearing File later leaves the stream
     * open, and setting File again reuses that same stream.
     */
    public static void setMode(int mode) {
        mMode = mode;
        if (needFile() && mOutputStream == null) {
            open(NativeEnv.getRootDirectory() + "/" + System.currentTimeMillis() + ".log");
        }
    }
    
    public static int getMode() {
        return mMode;
    }
    
    public static void setLevel(int level) {
        mLevel = level;
    }
    
    public static int getLevel() {
        return mLevel;
    }
    
    public static void setPackage(int pkg) {
        mPackage = pkg;
    }
    
    /**
     * Adding any tag silences every other tag, including DEFAULT_TAG, until those tags are added
     * too.
     */
    public static void addFilterTag(String... tags) {
        synchronized (mFilterTags) {
            for (String tag : tags) {
                mFilterTags.add(tag);
            }
        }
    }

    public static void removeFilterTag(String... tags) {
        synchronized (mFilterTags) {
            for (String tag : tags) {
                mFilterTags.remove(tag);
            }
        }
    }
    
    public static int getPackage() {
        return mPackage;
    }
    
    /**
     * Replaces the buffer, so any text not yet written to the file is discarded.
     */
    protected static void init() {
        mMessageBuffer = new StringBuffer();
    }
    
    protected static void cleanup() {
        // Writes the remaining buffer and closes the stream. File output then stops until setMode
        // opens a new file.
        close();
    }
    
    /**
     * Overloads without pkg use Package.Other, and overloads without tag use
     * MineNaviConfig.DEFAULT_TAG. Each forwards to logI, logD, logW or logE.
     */
    public static void i(String msg) {
        logI(Package.Other, MineNaviConfig.DEFAULT_TAG, msg);
    }
   
    public static void i(String tag, String msg) {
        logI(Package.Other, tag, msg);
    }
    
    public static void i(int pkg, String msg) {
        logI(pkg, MineNaviConfig.DEFAULT_TAG, msg);
    }
    
    public static void i(int pkg, String tag, String msg) {
        logI(pkg, tag, msg);
    }

    public static void d(String msg) {
        logD(Package.Other, MineNaviConfig.DEFAULT_TAG, msg);
    }
   
    public static void d(String tag, String msg) {
        logD(Package.Other, tag, msg);
    }
    
    public static void d(int pkg, String msg) {
        logD(pkg, MineNaviConfig.DEFAULT_TAG, msg);
    }
    
    public static void d(int pkg, String tag, String msg) {
        logD(pkg, tag, msg);
    }
    
    public static void w(String msg) {
        logW(Package.Other, MineNaviConfig.DEFAULT_TAG, msg);
    }
   
    public static void w(String tag, String msg) {
        logW(Package.Other, tag, msg);
    }
    
    public static void w(int pkg, String msg) {
        logW(pkg, MineNaviConfig.DEFAULT_TAG, msg);
    }
    
    public static void w(int pkg, String tag, String msg) {
        logW(pkg, tag, msg);
    }
    
    public static void e(String msg) {
        logE(Package.Other, MineNaviConfig.DEFAULT_TAG, msg);
    }
   
    public static void e(String tag, String msg) {
        logE(Package.Other, tag, msg);
    }
    
    public static void e(int pkg, String msg) {
        logE(pkg, MineNaviConfig.DEFAULT_TAG, msg);
    }
    
    public static void e(int pkg, String tag, String msg) {
        logE(pkg, tag, msg);
    }
}
