/* Stand-in for the native part of the photo-filter library (libNativeImageProcessor), which can't
 * be had here. EditorActivity only loads it in its static block and calls none of its functions,
 * so an empty shared library lets the class initialise. */
