/*
 * The stand-in picker of GalleryFinal and EssFilePicker (neither served): the device's pictures (or
 * videos) under its public Pictures, DCIM and Movies folders, newest first, one a row to tick; 确定
 * hands the ticked paths (at most the allowed number) to the caller.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaPickerActivity extends Activity {
    public interface Picked {
        void onPicked(List<String> paths);
    }

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov");
    private static Picked pending;

    /** Opens the picker; [picked] hears the choice (not a cancel). */
    public static void open(Context context, boolean videos, int max, Picked picked) {
        pending = picked;
        Intent intent = new Intent(context, MediaPickerActivity.class)
                .putExtra("videos", videos).putExtra("max", max);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Hands the chosen paths to the caller. */
    protected void deliver(List<String> paths) {
        Picked picked = pending;
        pending = null;
        if (picked != null) picked.onPicked(paths);
    }

    /** The device's pictures or videos, newest first. */
    public static List<File> media(boolean videos) {
        List<File> found = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), videos ? VIDEOS : IMAGES, found);
        }
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    private static void collect(File dir, List<String> kinds, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) collect(f, kinds, found);
            else if (kinds.contains(name.substring(name.lastIndexOf('.') + 1))) found.add(f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean videos = getIntent().getBooleanExtra("videos", false);
        int max = getIntent().getIntExtra("max", 9);
        List<File> files = media(videos);
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(files.isEmpty() ? (videos ? "没有视频" : "没有照片") : (videos ? "选择视频" : "选择照片"));
        root.addView(title);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener((View v) -> {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (list.isItemChecked(i)) paths.add(files.get(i).getAbsolutePath());
            }
            if (paths.size() > max) {
                Toast.makeText(this, "最多选" + max + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!paths.isEmpty()) deliver(paths);
            finish();
        });
        root.addView(done);
        setContentView(root);
    }
}
