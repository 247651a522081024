/*
 * Gets an image from the camera, the gallery or a bitmap pick, sends it to the system crop screen,
 * and hands the cropped file to subclasses. The DIALOG_PICK_IMAGE chooser starts the camera, which
 * writes into tempFile, or a gallery pick. onActivityResult then routes by request code: camera
 * photos are rotation-fixed and then cropped, gallery and bitmap picks are cropped into tempFile,
 * and a successful crop goes through processImageFile. tempFile is the state these round trips
 * share. It is created lazily, set to null after a processed crop, and deleted in onDestroy if it
 * is still set. Subclasses override onBitmapPrepared and onImageSaved to receive the result.
 */
package com.garsalix.my.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.FileUtil;
import com.garsalix.common.util.ImageUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.ToastManager;
import com.garsalix.constant.EnvConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageBaseActivity extends BaseActivity {


  //相机请求码
  public final static int REQUEST_CODE_CAMERA = 100;
  //相册请求码
  public final static int REQUEST_CODE_ALBUM = 101;
  //编辑图片请求码
  protected final static int REQUEST_CODE_CROP = 102;
  //选择图片请求码
  protected final static int REQUEST_CODE_PICK_BITMAP = 103;
  //编辑图片过程中，存放的临时文件
  protected File tempFile = null;
  /**
   * Square output size in pixels, passed as outputX/outputY by each cropImage call in
   * onActivityResult; a subclass can change these before starting a pick.
   */
  protected int cropWidth = 300;
  protected int cropHeight = 300;
  //图片质量
  protected int imageQuality = 70;
  //图片格式（压缩）
  private String imageSuffix = "jpg";
  private static final String TAG = "CropImageBaseActivity";

  /**
   * 将图片保存到临时文件并压缩
   */
  public void saveBitmapToTempFile(Bitmap bit_map) {
    // Reuses tempFile when set, otherwise asks FileUtil for a new temp file with imageSuffix. Any
    // exception is caught and printed only when EnvConfig.USE_LOG_FLAG is on, so the caller gets
    // no signal and carries on with whatever tempFile holds.
    try {
      if (tempFile == null) {
        tempFile = FileUtil.getTempImageFile(this, imageSuffix);
      } else {
        // createNewFile does nothing if the file already exists; the stream below then overwrites
        // its contents.
        tempFile.createNewFile();
      }
      FileOutputStream fOut = new FileOutputStream(tempFile);
      // Bitmap.compress ignores the quality value for the lossless PNG format.
      bit_map.compress(Bitmap.CompressFormat.PNG, imageQuality, fOut);
      // Source and destination are the same path, so the file just written is rewritten in place
      // with the 600 and 600 arguments.
      ImageUtils
          .compressImage(tempFile.getAbsolutePath(), tempFile.getAbsolutePath(), 600, 600);
    } catch (Exception e) {
      if (EnvConfig.USE_LOG_FLAG) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 处理图片
   *
   * @param tarFile 目标文件
   */
   protected void processImageFile(File tarFile) {
    // A missing file or an undecodable bitmap returns early and leaves tempFile set, so the next
    // flow reuses the same file.
    if (tarFile == null || !tarFile.exists()) {
      return;
    }
    Bitmap bt = ImageUtils.readBitMap(tarFile.getAbsolutePath());
    if (bt == null) {
      return;
    }
    // Order matters: the subclass sees the bitmap before storeImage writes it back to tarFile, and
    // onImageSaved runs only after the write. tempFile is cleared last, so the next pick gets a
    // fresh file, and onDestroy no longer deletes the file handed to the subclass.
    onBitmapPrepared(bt);
    //保存图片
    ImageUtils.storeImage(bt, tarFile);
    MyLogger.e("footfile", tarFile.getAbsolutePath());
    onImageSaved(tarFile);
    this.tempFile = null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Makes sure each branch below has a target file, including when processImageFile has already
    // reset tempFile to null.
    if (tempFile == null) {
      tempFile = FileUtil.getTempImageFile(this, imageSuffix);
    }
    //获取到图片时,对图片进行裁剪
    if (requestCode == REQUEST_CODE_CAMERA) {
      // The camera wrote its photo into tempFile through EXTRA_OUTPUT, so data is not read here;
      // any result other than RESULT_OK is ignored.
      switch (resultCode) {
        case RESULT_OK:
          //修正图片旋转后再裁剪
          final File tarFile = this.tempFile;
          // Reads and writes the same file; the crop starts only inside finishRotate, so it
          // depends on fixImageRotate invoking that callback.
          ImageUtils
              .fixImageRotate(this, tarFile, tarFile, new ImageUtils.RotateImage() {
                @Override
                public void finishRotate(File destFile) {
                  // Both Uris refer to tempFile, so the crop reads and writes the same file.
                  Uri saveUri = Uri.fromFile(tempFile);
                  Uri srcUri = Uri.fromFile(destFile);
                  cropImage(srcUri, saveUri, cropWidth, cropHeight, REQUEST_CODE_CROP);
                }
              });
          break;

        default:
          break;
      }
    } else if (requestCode == REQUEST_CODE_ALBUM) {
      switch (resultCode) {

        case RESULT_OK:
          //这里是相册获取图片，不需要生成新的图片
          try {
            // The gallery returns a content Uri; the crop reads it directly and writes into
            // tempFile, with no intermediate copy. The catch covers cropImage finding no activity
            // for the crop action; the toast says no image cropping app was found.
            Uri originalUri = data.getData();        //获得图片的uri
            if (originalUri != null) {
              Uri saveUri = Uri.fromFile(tempFile);
              cropImage(originalUri, saveUri, cropWidth, cropHeight, REQUEST_CODE_CROP);
            }
          } catch (ActivityNotFoundException ex) {
            ToastManager.getInstance().showToastCenter(this, "没有发现图片剪切的应用");
          }
          break;

        default:
          break;
      }

    } else if (requestCode == REQUEST_CODE_CROP) {
      switch (resultCode) {

        case RESULT_OK:
          // On RESULT_OK the crop screen has written into tempFile, the saveUri given by every
          // caller here; a cancelled crop leaves tempFile untouched.
          processImageFile(tempFile);
          break;
        default:
          break;
      }

    } else if (requestCode == REQUEST_CODE_PICK_BITMAP) { // 获取图片，并且返回bitmap
      // Decodes the full picked image, saves a compressed copy into tempFile, then crops that
      // copy. Decode errors are printed only in debug mode and end in the error toast ("failed to
      // get image"), and a null data Intent is ignored without feedback.
      if (resultCode == RESULT_OK) {
        Uri originalUri = null;
        ContentResolver resolver = getContentResolver();
        Bitmap originalBitmap = null;
        if (data != null) {
          originalUri = data.getData();        //获得图片的uri
          try {
            originalBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
          } catch (FileNotFoundException e) {
            if (MyLogger.isDebug) {
              e.printStackTrace();
            }
          } catch (IOException e) {
            if (MyLogger.isDebug) {
              e.printStackTrace();
            }
          }
          if (originalBitmap != null) {
            //保存图片
            saveBitmapToTempFile(originalBitmap);
            try {
              Uri src = Uri.fromFile(tempFile);
              // Source and output are both tempFile, so the crop overwrites its own input, as on
              // the camera path.
              cropImage(Uri.fromFile(tempFile), src, cropWidth, cropHeight, REQUEST_CODE_CROP);
            } catch (Exception e) {
              if (MyLogger.isDebug) {
                e.printStackTrace();
              }
            }
          } else {
            ToastManager.getInstance().showToastCenter(this, "获取图片失败！", ToastManager.TOAST_TYPE.ERROR);
          }
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Id for the managed-dialog API: Activity.showDialog with this id builds the chooser in
   * onCreateDialog once, and the Activity reuses that dialog afterwards.
   */
  private static final int DIALOG_PICK_IMAGE = 1001;

  @Override
  protected Dialog onCreateDialog(int id) {
    switch (id) {
      case DIALOG_PICK_IMAGE:
        // Item 0 is the camera and item 1 the gallery; onClick below maps these indices.
        return new AlertDialog.Builder(this).setItems(new String[]{"相机", "相册"}
            , new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Index 0 opens the camera; any other index opens the gallery picker.
                if (which == 0) {
                  Intent takePictureFromCameraIntent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                  if (tempFile == null) {
                    tempFile = FileUtil.getTempImageFile(CropImageBaseActivity.this, imageSuffix);
                  }
                  // With EXTRA_OUTPUT the camera saves the full-size photo into tempFile instead
                  // of returning a thumbnail in the result Intent, which is why the camera branch
                  // of onActivityResult reads tempFile.
                  takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

                  takePictureFromCameraIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                  startActivityForResult(takePictureFromCameraIntent, REQUEST_CODE_CAMERA);
                } else {
                  Intent getImageByalbum = new Intent(Intent.ACTION_PICK, null);
                  getImageByalbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                  startActivityForResult(getImageByalbum, REQUEST_CODE_ALBUM);
                }
              }

            }).create();
    }
    // Ids other than DIALOG_PICK_IMAGE fall through to the superclass.
    return super.onCreateDialog(id);
  }

  @Override
  protected void onDestroy() {
    // Deletes only the file tempFile currently refers to.
    if (tempFile != null && tempFile.exists()) {
      tempFile.delete();
    }
    super.onDestroy();
  }

  /**
   * 裁剪图片方法实现
   *
   * @param src 原始图片
   * @param saveUri 保存裁剪之后的图片
   * @param outWidth 输出宽度
   * @param outHeight 输出高度
   * @param requestCode 请求码
   */
  public void cropImage(Uri src, Uri saveUri, int outWidth, int outHeight
      , int requestCode) {

    // Builds the implicit crop Intent: a 1:1 aspect gives a square crop box, outputX/outputY set
    // the result size, and the result is written to saveUri rather than returned as data.
    // startActivityForResult throws ActivityNotFoundException when nothing handles the action, and
    // of the callers only the gallery branch catches it.
    Intent cropImageIntent = new Intent("com.android.camera.action.CROP");
    cropImageIntent.setDataAndType(src, "image/*");
    cropImageIntent.putExtra("crop", "true");
    cropImageIntent.putExtra("aspectX", 1); // 裁剪框比例
    cropImageIntent.putExtra("aspectY", 1);
    cropImageIntent.putExtra("outputX", outWidth); // 输出图片大小
    cropImageIntent.putExtra("outputY", outHeight);
    cropImageIntent.putExtra("scale", true);
    cropImageIntent.putExtra("scaleUpIfNeeded", true);
    cropImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
    cropImageIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The output format follows imageSuffix: "jpg" gives JPEG and any other suffix gives PNG.
    if (imageSuffix.endsWith("jpg")) {
      cropImageIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    } else {
      cropImageIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
    }
    cropImageIntent.putExtra("noFaceDetection", true); // 去除人脸检测
    // The result comes back to onActivityResult with this requestCode; every caller here passes
    // REQUEST_CODE_CROP, which leads to processImageFile.
    startActivityForResult(cropImageIntent, requestCode);
  }

  //提供接口回调

  /**
   * 获取到图片后的回调
   */
  public void onBitmapPrepared(Bitmap originBitmap) {
  }

  /**
   * 图片保存完成后的回调
   */
  public void onImageSaved(File file) {
  }
}
