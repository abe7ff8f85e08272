// Stand-in for the game-centre SDK's screen (sign-in, pay, quit dialog): an empty activity.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
