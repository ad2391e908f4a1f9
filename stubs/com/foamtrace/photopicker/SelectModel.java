// Stand-in for foamtrace PhotoPicker's SelectModel (com.foamtrace.photopicker): pick one image or several.
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
