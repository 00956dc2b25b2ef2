/*
 * Holds the paper attributes used by a template: a size ID with its width and height, weight and
 * type IDs, and colour and punch flags. The no-argument constructor zeroes everything and the
 * other takes all values at once. The setters change values afterwards, with the size ID and both
 * dimensions set together through setMediaSize.
 */
package cn.com.galvovex.utilities;

/**
 * NewClass MediaAttrObject
 * 该类主要用于绑定Template文件的各节点信息
 */
public class MediaAttrObject
{
    //声明变量
    private int mediaSizeID;            //纸张大小ID
    private float mediaWidth;           //纸张宽度
    private float mediaHeight;          //纸张高度

    private int mediaWeightID;          //纸张重量ID
    private int mediaTypeID;            //纸张类型ID
    private boolean mediaColored;       //是否彩打
    private boolean mediaPunched;       //是否穿孔
    
    //构造函数
    public MediaAttrObject()
    {
        //初始化各变量
        mediaSizeID = 0;
        mediaWidth = 0;
        mediaHeight = 0;
        mediaWeightID = 0;
        mediaTypeID = 0;
        mediaColored = false;
        mediaPunched = false;
    }

    //构造函数 
    public MediaAttrObject(int nSizeID, int nWeight, int nType, boolean bColored, boolean bPunched, int nWidth, int nHeight)
    {
        //初始化各变量
        mediaSizeID = nSizeID;
        // Width and height come in as int here and widen to float; in the argument list they come
        // last, after the two flags.
        mediaWidth = nWidth;
        mediaHeight = nHeight;
        mediaWeightID = nWeight;
        mediaTypeID = nType;
        mediaColored = bColored;
        mediaPunched = bPunched; 
    }
    
    //纸张大小节点操作
    public void setMediaSize(int ID, float fWidth, float fHeight)
    {
        // The ID and both dimensions are replaced in one call, keeping a size ID and its
        // dimensions changed together.
        mediaSizeID = ID; 
        mediaWidth = fWidth;
        mediaHeight = fHeight;
    }
    public int getMediaSizeID(){ return mediaSizeID; }
    public float getMediaWidth(){ return mediaWidth; }
    public float getMediaHeight(){ return mediaHeight; }
    
    //纸张重量节点操作
    public void setMediaWeight(int ID){ mediaWeightID = ID; }
    public int getMediaWeight(){ return mediaWeightID; }
    
    //纸张类型节点操作
    public void setMediaType(int ID){ mediaTypeID = ID; }
    public int getMediaType(){ return mediaTypeID; }
    
    //是否彩打节点操作
    public void setMediaColored(boolean flag) { mediaColored = flag; }
    public boolean getMediaColored(){ return mediaColored; }

    //是否穿孔节点操作
    public void setMediaPunched(boolean flag){ mediaPunched = flag; }
    public boolean getMediaPunched(){ return mediaPunched; }
}
