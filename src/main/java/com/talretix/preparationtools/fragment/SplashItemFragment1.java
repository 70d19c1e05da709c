/*
 * Shows one image for a splash pager, chosen from imageResIds by position. newInstance stores
 * position in the arguments under "param1", and onCreate reads it back. onCreateView prefers a
 * value saved by onSaveInstanceState, then sets the image. position must be 0 to 3, or the array
 * lookup throws.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.ViewUtils;

public class SplashItemFragment1 extends Fragment {
    int position;

    public SplashItemFragment1() {
        super();
    }

    /**
     * Uses setArguments so position survives the fragment being recreated by the system.
     */
    public static SplashItemFragment1 newInstance(int position) {
        SplashItemFragment1 f = new SplashItemFragment1();

        Bundle b = new Bundle();
        b.putInt("param1", position);
        f.setArguments(b);

        return f;
    }
    @Override    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
    	if (getArguments() != null) {
		    position=getArguments().getInt("param1");
		}
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
        // Restore the position saved by onSaveInstanceState()
        if (savedInstanceState != null && savedInstanceState.containsKey("SplashItemFragment2:Position")) {
            // A saved position overrides the argument value when the fragment is restored.
            position = savedInstanceState.getInt("SplashItemFragment2:Position");
        }

        View result = inflater.inflate(R.layout.fragment_splash_item1, container, false);

        ImageView imageView = (ImageView) result.findViewById(R.id.imageView);
        // position indexes the four-entry array; for example, position 2 shows zhi_fu3.
        imageView.setImageResource(imageResIds[position]); 
        return result;
    }

    protected static final int[] imageResIds = new int[] {
    	R.drawable.zhi_fu1,
    	R.drawable.zhi_fu2,
    	R.drawable.zhi_fu3,
    	R.drawable.zhi_fu4,
    	};
    @Override
	public void onDestroy() {
		super.onDestroy();
           // onDestroy runs after onDestroyView, so getView may already be null here;
           // ViewUtils.release receives it as is.
           ViewUtils.release(getView());      
	}
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the current position
        outState.putInt("SplashItemFragment2:Position", position);
    }
}
