/* Stand-in for EssFilePicker's picker (not served): the shared stand-in picker, answering by result. */
package com.ess.filepicker;

import android.content.Intent;

import com.ess.filepicker.model.EssFile;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.MediaPickerActivity;

public class EssPickerActivity extends MediaPickerActivity {
    @Override
    protected void deliver(List<String> paths) {
        ArrayList<EssFile> files = new ArrayList<>();
        for (String path : paths) files.add(new EssFile(path));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", files));
    }
}
