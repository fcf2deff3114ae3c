/*
 * Stand-in for AndroidTagView's tag (co.lujun.androidtagview.TagView), which no registry serves:
 * only its click listener, which TagContainerLayout tells of a tap on a tag.
 */
package co.lujun.androidtagview;

public class TagView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
