// Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: a plain Activity.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty, unlike cocos2d-x, whose activity sets up the game's GL view.
 */
public class Cocos2dxActivity extends Activity {
}
