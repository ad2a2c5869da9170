package me.nereo.multi_image_selector.utils;

import java.util.ArrayList;

/**
 * Hands the picker's lists to the preview: every image that can be picked, and those picked
 * already. Lists this long don't fit in an Intent, so they are kept here.
 */
public class SelectedImageManager {

    private static SelectedImageManager instance;

    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    public static synchronized SelectedImageManager getInstance() {
        if (instance == null) {
            instance = new SelectedImageManager();
        }
        return instance;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    /** Replaces both lists; null gives an empty one. */
    public void set(ArrayList<String> images, ArrayList<String> selected) {
        imagePaths.clear();
        if (images != null) {
            imagePaths.addAll(images);
        }
        selectedPaths.clear();
        if (selected != null) {
            selectedPaths.addAll(selected);
        }
    }
}
