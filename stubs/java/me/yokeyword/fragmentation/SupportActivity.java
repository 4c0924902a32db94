// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served here: own code, only what the app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that hosts the root fragment of the app's fragment tree.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the fragment into the container, tagged with its class name. The transaction is
     * committed asynchronously, so the container is looked up when it runs (after onCreate).
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, toFragment.getClass().getName())
                .commit();
    }
}
