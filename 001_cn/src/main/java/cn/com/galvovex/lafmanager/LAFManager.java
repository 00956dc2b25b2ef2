package cn.com.galvovex.lafmanager;

/**
 * The look-and-feel manager, which Startup declares for the control tree but does not create.
 */
public class LAFManager {
}
