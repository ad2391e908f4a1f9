package com.milevex.QPMS.picture;

/**
 * 选择相册, the same screen as the operations one.
 */
public class ImgFileListActivity extends com.milevex.OPMS.picture.ImgFileListActivity {
}
