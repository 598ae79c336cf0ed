/*
 * Callback that reports the position of a tapped item.
 */
package allavel.photo.frame.pro.listener;

public interface OnItemClickListenerDelegate {
	void onItemClick(int position);
}
