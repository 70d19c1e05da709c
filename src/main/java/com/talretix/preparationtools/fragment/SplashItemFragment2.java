/*
 * Final splash page: inflates a layout whose button starts MainActivity and finishes the hosting
 * activity. newInstance stores position in the arguments under "param1"; onCreate reads it back,
 * and a value saved by onSaveInstanceState overrides it on restore. initViews runs from both
 * onCreateView and onActivityCreated, and each run looks the views up again and installs a new
 * click listener.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.utils.ViewUtils;

public class SplashItemFragment2 extends Fragment {
    /**
     * Read from the arguments and saved state, and written back in onSaveInstanceState.
     */
    private int position;
    ImageView imageView;
    Button button;
    /**
     * Set in onCreateView; initViews relies on it, so it must be assigned before initViews runs.
     */
    View rootView;

    public SplashItemFragment2() {
        super();
    }

    public static SplashItemFragment2 newInstance(int position) {
        SplashItemFragment2 f = new SplashItemFragment2();

        Bundle b = new Bundle();
        b.putInt("param1", position);
        f.setArguments(b);

        return f;
    }
    @Override    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
    	if (getArguments() != null) {
		    // Without arguments, position stays 0.
		    this.position=getArguments().getInt("param1");
		}
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
        // Restore the position saved by onSaveInstanceState()
        if (savedInstanceState != null && savedInstanceState.containsKey("SplashItemFragment2:Position")) {
            this.position = savedInstanceState.getInt("SplashItemFragment2:Position");
        }

         rootView = inflater.inflate(R.layout.fragment_splash_item2, container, false);
         initViews(); 
        return rootView;
    }


    @Override
	public void onDestroy() {
		super.onDestroy();
           // Hands the fragment's view to ViewUtils.release and then requests a garbage
           // collection.
           ViewUtils.release(getView()); 
           System.gc();
	}
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 // Runs initViews a second time on the same rootView, so the listener set here replaces
		 // the one from onCreateView.
		 initViews();
	}
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the current position
        outState.putInt("SplashItemFragment2:Position", position);
    }
    
    protected void initViews() {
    	 // Both lookups search only inside rootView, so R.id.imageView here refers to this
    	 // layout's own view.
    	 imageView = (ImageView) rootView.findViewById(R.id.imageView);
    	 button = (Button) rootView.findViewById(R.id.button);
    	 button.setOnClickListener(new OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			startActivity(new Intent(getActivity(), MainActivity.class));
    			// Finishing the host after starting MainActivity removes the splash screen from
    			// the back stack, so Back does not return to it.
    			getActivity().finish();
				
			}
    	});
    }
}
