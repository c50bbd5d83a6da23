// Stand-in for uCrop's com.yalantis.ucrop.UCropMultipleActivity (not served on Maven Central): the same crop
// as UCropActivity (the app only ever passes one picture).
package com.yalantis.ucrop;

public class UCropMultipleActivity extends UCropActivity {
}
