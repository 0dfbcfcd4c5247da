/*
 * Inflates a mostly static page and writes the current date, formatted with a month-day pattern,
 * into its one bound text view.
 */
package com.example.bjeverboxtest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.baselibrary.util.DateUtils;
import com.example.bjeverboxtest.R;

public class Page3Fragment extends Fragment implements View.OnClickListener {
    private TextView textViewYear;
    private View view;
    /**
     * Holds the last listener built by skilOnClick; null until that method runs.
     */
    private View.OnClickListener listener = null;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_page3, null);
        textViewYear = (TextView)view.findViewById(R.id.textView9);
        textViewYear.setText(DateUtils.getCurrentTime("MM月dd日"));
        return view;
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Builds a listener that starts the activity class clazz and stores it in the listener field,
     * replacing any earlier one. getActivity() is called at click time, not here, so the fragment
     * must still be attached to an activity when the click arrives.
     */
    private void skilOnClick(final Class<?> clazz){
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getActivity().getApplicationContext(), clazz);
                startActivity(intent);
            }
        };
    }
}
