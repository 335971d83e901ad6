// Stand-in for the maps SDK's map fragment (the live map needs Google Play services, which these
// machines lack): its view is a plain text of the map's camera, and it calls each map-ready
// callback once that view exists.
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class pz6 extends Fragment {
    public iz6 map;
    public final List<kz6> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(0xFFE0F2F1);
        view.setText("Map");
        map = new iz6(view);
        for (kz6 callback : pending) {
            callback.j(map);
        }
        pending.clear();
        return view;
    }

    public void M1(kz6 callback) {
        if (map != null) {
            callback.j(map);
        } else {
            pending.add(callback);
        }
    }
}
