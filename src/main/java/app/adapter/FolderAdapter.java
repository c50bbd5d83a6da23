package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.entity.MediaFolder;

import com.elderex.days.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the picker's folder drop-down: the folder name, with the selected tag shown on checked
 * folders.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    public List<MediaFolder> folders = new ArrayList<>();

    public List<MediaFolder> getFolders() {
        return folders;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ps_album_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaFolder folder = folders.get(position);
        holder.name.setText(folder.getFolderName());
        holder.selectTag.setVisibility(folder.checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView selectTag;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_folder_name);
            selectTag = itemView.findViewById(R.id.tv_select_tag);
        }
    }
}
