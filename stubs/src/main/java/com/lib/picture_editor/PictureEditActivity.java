package com.lib.picture_editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.lib.picture_editor.databinding.PeEditActivityBinding;
import com.lib.picture_editor.databinding.PeEditOptLayoutBinding;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in (the picture-editor library's own classes are not in the tree): shows the picture; Done writes it to the
 * output Uri and returns that Uri as "output", Cancel returns nothing.
 */
public class PictureEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PeEditActivityBinding binding = PeEditActivityBinding.inflate(getLayoutInflater());
        PeEditOptLayoutBinding options = PeEditOptLayoutBinding.inflate(getLayoutInflater(), binding.vsOp, true);
        setContentView(binding.getRoot());
        Uri source = getIntent().getParcelableExtra("source");
        Uri output = getIntent().getParcelableExtra("output");
        try (InputStream in = getContentResolver().openInputStream(source)) {
            binding.pcCanvas.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            finish();
            return;
        }
        options.tvCancel.setOnClickListener(v -> finish());
        options.tvDone.setOnClickListener(v -> {
            Bitmap bitmap = binding.pcCanvas.saveBitmap();
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("output", output));
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }
}
