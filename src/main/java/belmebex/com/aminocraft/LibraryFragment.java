package belmebex.com.aminocraft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belmebex.com.aminocraft.data_struct.AminoAcid;
import belmebex.com.aminocraft.data_struct.AminoAcids;
import belmebex.com.aminocraft.data_struct.Description;

/**
 * The library: every acid with its name, its codes and its description lines. MainActivity puts
 * it over the game on the back stack, so back returns to that game.
 */
public class LibraryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_library, container, false);
        LinearLayout list = rootView.findViewById(R.id.library_list);

        for (int i = 0; i < AminoAcids.getNumberOfAcids(); i++) {
            AminoAcid acid = AminoAcids.getById(i);
            String name = acid.getName(getContext());
            addLine(list, name.substring(0, 1).toUpperCase() + name.substring(1)
                    + " (" + acid.getBrief() + ", " + acid.getSingle() + ")", 0).setTextSize(22);
            for (Description description : acid.getDescription()) {
                addLine(list, description.getLigne(getContext()), description.getColor());
            }
        }
        return rootView;
    }

    private TextView addLine(LinearLayout list, String text, int color) {
        TextView line = new TextView(getContext());
        line.setText(text);
        // Colour 0 keeps the plain text colour.
        if (color != 0) {
            line.setTextColor(getResources().getColor(color));
        }
        list.addView(line);
        return line;
    }
}
