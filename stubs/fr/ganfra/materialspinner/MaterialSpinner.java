// Stand-in for MaterialSpinner (fr.ganfra.materialspinner), which no registry serves: a plain
// AppCompatSpinner without the floating hint, so positions are the adapter's own. Usable in layouts.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
