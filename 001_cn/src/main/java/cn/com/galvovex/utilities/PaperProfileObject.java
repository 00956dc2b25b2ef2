/*
 * Names a paper profile by ID and name and attaches its media attributes as a MediaAttrObject. One
 * constructor builds that object from separate values, the other stores a ready one. The attribute
 * object is held and returned by reference, so changes made through getMediaAttr are seen by every
 * holder of the same object.
 */
package cn.com.galvovex.utilities;

/**
 * NewClass PaperProfileObject
 * 该类主要用于绑定Template文件的各节点信息
 */
public class PaperProfileObject
{
    //声明变量
    private int profileID;                   //纸张Profile ID值
    private String profileName;              //纸张Profile名称
    private MediaAttrObject mediaAttrObj;    //纸张属性 
    
    //构造函数
    public PaperProfileObject(int nProfileID, String strProfileName, int nPaperSize, int nPaperWeight, int nPaperType, boolean bPaperColored, boolean bPaperPunched, float paperWidth, float PaperHeight)
    {
        //初始化各变量
        profileID = nProfileID;
        profileName = strProfileName;
        mediaAttrObj = new MediaAttrObject();
        // Size ID, width and height go in together through setMediaSize; the other attributes are
        // set one by one on the fresh object.
        mediaAttrObj.setMediaSize(nPaperSize, paperWidth, PaperHeight);
        mediaAttrObj.setMediaWeight(nPaperWeight);
        mediaAttrObj.setMediaType(nPaperType);
        mediaAttrObj.setMediaColored(bPaperColored);
        mediaAttrObj.setMediaPunched(bPaperPunched);
    }
    public PaperProfileObject(int nProfileID, String strProfileName, MediaAttrObject objMediaAttr)
    {
        //初始化各变量
        profileID = nProfileID;
        profileName = strProfileName;
        // The given object is kept itself, not copied; a null here makes getMediaAttr return null.
        mediaAttrObj = objMediaAttr;
    }
    
    //设置预定义Profile ID节点的值
    public void setProfileID(int ID){ profileID = ID; }
    
    //获得预定义Profile ID节点的值
    public int getProfileID(){ return profileID; }
    
    //设置预定义Profile名称节点的值
    public void setProfileName(String strName){ profileName = strName; }
    
    //获得预定义Profile名称节点的值
    public String getProfileName(){ return profileName; }
    
    //设置预定义媒介属性的值
    public void setMediaAttr(MediaAttrObject mediaAttr){ mediaAttrObj = mediaAttr; }
    
    //获得预定义媒介属性的值
    public MediaAttrObject getMediaAttr(){ return mediaAttrObj; }
}
