/*
 * Builds a screen holding one list, whose adapter is a GroupAdapter given the host activity and
 * the application's group, page and content lists.
 */
package com.tormeto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.freebook.quran.v2.R;

public class GroupFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View content = inflater.inflate(R.layout.fragment_layout, container, false);

        ListView listView = content.findViewById(R.id.listview);

        // All three lists are read from the application object, so the fragment keeps no data of
        // its own.
        GroupAdapter mGroupAdapter = new GroupAdapter(
                getActivity(),
                ((MyApplication) getActivity().getApplication()).getGroup(),
                ((MyApplication) getActivity().getApplication()).getPages(),
                ((MyApplication) getActivity().getApplication()).getContent());

        listView.setAdapter(mGroupAdapter);

        return content;
    }
}
