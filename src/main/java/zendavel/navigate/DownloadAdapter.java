/*
 * Turns a list of files into item_download rows, one row per file, in list order.
 */
package zendavel.navigate;

import com.calralia.ares.musica.online.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * One row per downloaded file: its name, and an options view whose clicks reach the item-child
 * click listener.
 */
public class DownloadAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public DownloadAdapter(List<File> files) {
        super(R.layout.item_download, files);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        // Only the options view is registered, so a tap there goes to the child-click listener
        // rather than to the row's item click.
        helper.setText(R.id.item_file_name, item.getName())
                .addOnClickListener(R.id.item_file_options);
    }
}
