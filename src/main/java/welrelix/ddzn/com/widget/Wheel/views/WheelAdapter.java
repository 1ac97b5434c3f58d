package welrelix.ddzn.com.widget.Wheel.views;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

    /**
     * 获取item的数量
     * @return the items count
     */
    public int getItemsCount();

    /**
     * 得到item的字符串形式的值
     * @param index
     *            the item index
     * @return the item value as a string
     */
    public String getItem(int index);

    /**
     * Gets maximum item length.
     * 获得最大item长度
     * @return the maximum item length
     */
    public int getMaximumLength();
}
