// Stand-in for Glide's DataSource: where a loaded resource came from.
package unnamed;

/**
 * Only LOCAL exists here; Glide also has remote, disk-cache and memory-cache sources.
 */
public enum DataSource { LOCAL }
