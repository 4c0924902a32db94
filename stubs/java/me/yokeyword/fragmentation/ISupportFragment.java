// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served here: own code, only what the app calls.
package me.yokeyword.fragmentation;

/**
 * A fragment that SupportActivity and SupportFragment can load, show and hide.
 */
public interface ISupportFragment {
}
