/*
 * Shows a list of structure view models passed in through an argument bundle and reports the one
 * the user picks to the host activity. newInstance packs the list and an optional button label
 * into a bundle. onCreateView inflates the layout and finds the list and the finish button, and
 * then setupList reads that bundle back, binds the list to a StructureListAdapter and wires both
 * click listeners. Tapping a row enables the finish button and remembers that row's view model.
 * Pressing finish sends the structure id to the StructureSelectionListener taken from the activity
 * in onAttach, so the host must implement that interface.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest.structurelist;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class NestStructureListFragment extends TPFragment {

    public static final String TAG = NestStructureListFragment.class.getSimpleName();
    private static final String VIEW_MODEL_LIST_KEY = TAG + "_VIEW_MODEL_LIST";
    private static final String BUTTON_TEXT_KEY = TAG + "_EXTRA_KEY_BUTTON_TEXT";


    private ListView listView;
    private Button finishButton;
    private StructureSelectionListener listener;

    private StructureListAdapter adapter;

    /**
     * Stays null until a row is tapped, and the finish button does nothing while it is null.
     */
    private StructureItemViewModel selectedItem;

    private List<StructureItemViewModel> viewModels;

    /**
     * With no custom label, the finish button keeps whatever text the layout gives it.
     */
    public static NestStructureListFragment newInstance(ArrayList<StructureItemViewModel> list) {
        return newInstance(list, null);
    }

    public static NestStructureListFragment newInstance(ArrayList<StructureItemViewModel> list, String buttonText) {
        Bundle b = new Bundle();
        b.putParcelableArrayList(VIEW_MODEL_LIST_KEY, list);
        // A null or empty label is not stored at all, so readArguments finds no key and leaves the
        // layout text in place.
        if (!TextUtils.isEmpty(buttonText)) {
            b.putString(BUTTON_TEXT_KEY, buttonText);
        }
        NestStructureListFragment fragment = new NestStructureListFragment();
        // readArguments later looks these same two keys up on the result of l.
        fragment.g(b);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_nest_structure_list, container, false);

        listView = (ListView) rootView.findViewById(R.id.list);
        finishButton = (Button) rootView.findViewById(R.id.finish_button);


        // This has to run after both views are found, because readArguments may relabel the button
        // and setupList binds the list.
        setupList();
        return rootView;
    }

    private void setupList() {
        readArguments();
        // If the arguments carry no list, nothing is bound and neither listener is set, which
        // leaves an empty list and a button that does nothing.
        if (viewModels != null) {
            adapter = new StructureListAdapter(viewModels);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The first tap enables the button, and every later tap only replaces the
                    // remembered item.
                    finishButton.setEnabled(true);
                    selectedItem = (StructureItemViewModel) adapter.getItem(position);
                }
            });

            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedItem != null)
                    {
                        listener.onStructureSelected(selectedItem.getStructureId());
                    }
                }
            });
        }
    }

    private void readArguments() {
        if(l() != null && l().containsKey(VIEW_MODEL_LIST_KEY)) {
            viewModels = l().getParcelableArrayList(VIEW_MODEL_LIST_KEY);
        }

        if(l() != null && l().containsKey(BUTTON_TEXT_KEY)) {
            // The empty default and the check below keep a blank stored label from overwriting the
            // layout's button text.
            String buttonText = l().getString(BUTTON_TEXT_KEY, "");
            if (!TextUtils.isEmpty(buttonText)) {
                finishButton.setText(buttonText);
            }
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach time exposes a host of the wrong type at once, instead of leaving
        // listener null until finish is pressed.
        if (!(activity instanceof StructureSelectionListener))
        {
            throw new IllegalArgumentException("Holder activity needs to implement INestStructureListFragment");
        }
        this.listener = (StructureSelectionListener) activity;
    }

    public interface StructureSelectionListener {
        void onStructureSelected(String id);
    }


}
