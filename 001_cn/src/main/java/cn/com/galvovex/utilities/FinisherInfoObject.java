/*
 * Holds which finisher options are mounted, read as 0/1 flags from the [FinisherInfo] section of a
 * template INI file, along with a DeviceInfoObject loaded from the same file. loadSavedInstance
 * must run first: until then every flag is false and the device object is null, so
 * isInputTrayValid returns false for every tray. The staple, fold and offset checks and
 * isOutputTrayValid combine these flags to decide which features and output tray IDs are allowed.
 * clone gives a copy that shares the loaded device object.
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 设备节点（Finisher节点）信息类
 *
 */
public class FinisherInfoObject implements Serializable, Cloneable
{
    /**
     * Finisher是否启用，对应template文件[FinisherInfo] FinisherMounted的值，默认值为false
     */
    private boolean bIsEnable = false;
    
    /**
     * Finisher装置类型是否为FS_115，对应template文件[FinisherInfo] FS_115Mounted的值，默认值为false
     */
    private boolean bIsFS115Enable = false;
    
    /**
     * Finisher装置类型是否为FS_215，对应template文件[FinisherInfo] FS_215Mounted的值，默认值为false
     */
    private boolean bIsFS215Enable = false;
    
    /**
     * Finisher装置类型是否为FS_607，对应template文件[FinisherInfo] FS_607Mounted的值，默认值为false
     */
    private boolean bIsFS607Enable = false;
    
    /**
     * Finisher装置类型是否为FS_503，对应template文件[FinisherInfo] FS_503Mounted的值，默认值为false
     */
    private boolean bIsFS503Enable = false;
    
    /**
     * Finisher装置类型是否为FS_520，对应template文件[FinisherInfo] FS_520Mounted的值，默认值为false
     */
    private boolean bIsFS520Enable = false;
    
    /**
     * Finisher装置是否安装PI_502，对应template文件[FinisherInfo] PI_502Mounted的值，默认值为false
     */
    private boolean bIsPI_502Mounted = false;
    
    /**
     * Finisher装置是否安装OptionUnit，对应template文件[FinisherInfo] OptionUnitMounted的值，默认值为false
     */
    private boolean bIsOptionUnitEnable = false;
    
    /**
     * Finisher装置是否安装TU_109，对应template文件[FinisherInfo] TU_109Mounted的值，默认值为false
     */
    private boolean bIsTU109Enable = false;
    
    /**
     * 装订后折叠模块，对应template文件[FinisherInfo] SD_501Mounted的值，默认值为false
     */
    private boolean bIsSD_501Mounted = false;

    /**
     * 装订后迁移装订模块，对应template文件[FinisherInfo] LS_501Mounted的值，默认值为false
     */
    private boolean bIsLS_501Mounted = false;

    /**
     * 设备节点对象，默认值为null
     */
    private DeviceInfoObject infoObject = null;

    /**
     * 加载处理
     * @param templateFile 预设值文件
     */

    public void loadSavedInstance(INIFileAccessor templateFile)
    {
        // Each key defaults to "0" when absent, and only the exact value 1 sets a flag, so "2"
        // reads as false; a non-numeric value makes Integer.parseInt throw NumberFormatException,
        // leaving the flags read before it already set.
        bIsEnable = Integer.parseInt(templateFile.get("FinisherInfo","FinisherMounted","0")) == 1;
        bIsFS115Enable = Integer.parseInt(templateFile.get("FinisherInfo","FS_115Mounted","0")) == 1;
        bIsFS215Enable = Integer.parseInt(templateFile.get("FinisherInfo","FS_215Mounted","0")) == 1;
        bIsOptionUnitEnable = Integer.parseInt(templateFile.get("FinisherInfo","OptionUnitMounted","0")) == 1;
        bIsTU109Enable = Integer.parseInt(templateFile.get("FinisherInfo","TU_109Mounted","0")) == 1;
        bIsFS607Enable = Integer.parseInt(templateFile.get("FinisherInfo","FS_607Mounted","0")) == 1;
        bIsFS503Enable = Integer.parseInt(templateFile.get("FinisherInfo","FS_503Mounted","0")) == 1;
        bIsFS520Enable = Integer.parseInt(templateFile.get("FinisherInfo","FS_520Mounted","0")) == 1;
        bIsPI_502Mounted = Integer.parseInt(templateFile.get("FinisherInfo","PI_502Mounted","0")) == 1;
        bIsSD_501Mounted = Integer.parseInt(templateFile.get("FinisherInfo","SD_501Mounted","0")) == 1;
        bIsLS_501Mounted = Integer.parseInt(templateFile.get("FinisherInfo","LS_501Mounted","0")) == 1;
        
        // A fresh DeviceInfoObject replaces any earlier one on every load, so reloading does not
        // keep old tray data.
        infoObject=new DeviceInfoObject();
        infoObject.loadSavedInstance(templateFile);
    }

    /**
     * 设备节点TrayID有效性判断处理
     * @param nInputTrayID 需要判断的TrayID
     * @return [true]有效 [false]无效
     */
    public boolean isInputTrayValid(int nInputTrayID)
    {
        boolean bValid = false;
        if (infoObject != null)
        {
            LinkedList trayList = infoObject.getTrayList();
            // Tray 0 is accepted whenever device info is loaded, without consulting the tray list.
            if (nInputTrayID == 0)
            {
                bValid = true;
            }
            else
            {
                // Linear search of the tray list for a matching ID; null entries are skipped and
                // the first match ends the loop. With trays 1 and 3 listed, ID 3 gives true and ID
                // 2 gives false.
                Iterator iter = trayList.iterator();
                while (iter.hasNext())
                {
                    DeviceTrayInfoObject trayInfoObj = (DeviceTrayInfoObject) (iter.next());
                    
                    if ((trayInfoObj != null) && (trayInfoObj.getTrayID() == nInputTrayID))
                    {
                        bValid = true;
                        break;
                    }
                }
            }
        }
        return bValid;
    }

    /**
     * 是否启用Finisher
     * @return [true]启用 [false]未启用
     */
    public boolean isEnable()
    {
        return bIsEnable;
    }
    
    /**
     * 是否为FS_115
     * @return [true]是 [false]否
     */
    public boolean isFS115Enable()
    {
        return bIsFS115Enable;
    }

    /**
     * 是否装订后折叠模块（SD_501）
     * @return [true]是 [false]否
     */
    public boolean isSD501Enable()
    {
        return bIsSD_501Mounted;
    }
    
    /**
     * 是否装订后迁移装订模块（LS_501）
     * @return [true]是 [false]否
     */
    public boolean isLS501Enable()
    {
        return bIsLS_501Mounted;
    }

    /**
     * 是否为FS_215
     * @return [true]是 [false]否
     */
    public boolean isFS215Enable()
    {
        return bIsFS215Enable;
    }
    
    /**
     * 是否为FS_607
     * @return [true]是 [false]否
     */    
    public boolean isFS607Enable()
    {
        return bIsFS607Enable;
    }
    
    /**
     * 是否安装OptionUnit
     * @return [true]安装 [false]未安装
     */
    public boolean isOptionUnitEnable()
    {
        return bIsOptionUnitEnable;
    }
    
    /**
     * 是否安装TU_109
     * @return [true]安装 [false]未安装
     */
    public boolean isTU109Enable()
    {
        return bIsTU109Enable;
    }

    /**
     * 是否安装PI_502
     * @return [true]安装 [false]未安装
     */
    public boolean isPI_502Mounted()
    {
        return bIsPI_502Mounted;
    }
    
    /**
     * 是否为FS_503
     * @return [true]是 [false]否
     */    
    public boolean isFS503Enable()
    {
        return bIsFS503Enable;
    }
    
    /**
     * 是否为FS_520
     * @return [true]是 [false]否
     */    
    public boolean isFS520Enable()
    {
        return bIsFS520Enable;
    }

    /**
     * 判断订书装订功能有效性
     * 目前有FS_607,FS_503,FS_520支持
     * @return [true]有效 [false]无效
     */
    public boolean isStapleValid()
    {
        boolean bValid = false;
        // Stapling needs FS_607, FS_503 or FS_520; FS_115 or FS_215 alone does not allow it.
        if(isFS607Enable() || isFS503Enable() || isFS520Enable())
        {
            bValid = true;
        }
        return bValid;
    }
    
    /**
     * 判断折叠功能有效性
     * 目前有FS_607，SD-501支持
     * @return [true]有效 [false]无效
     */    
    public boolean isFoldValid()
    {
        boolean bValid = false;
        // Folding is allowed with FS_607 or the SD_501 module.
        if(isFS607Enable() || isSD501Enable())
        {
            bValid = true;
        }
        return bValid;
    }

    /**
     * 判断纸张移位功能有效性
     * 目前有FS_607,FS_503,FS_520，LS-501支持
     * @return [true]有效 [false]无效
     */    
    public boolean isOffsetValid()
    {
        boolean bValid = false;
        // Offset accepts the same three finishers as stapling, plus LS_501.
        if(isFS607Enable() || isFS503Enable() || isFS520Enable() || isLS501Enable())
        {
            bValid = true;
        }
        return bValid;
    }
    
    /**
     * Tray ID有效性判断
     * @param nOutputTrayID 需要判断的TrayID
     * @return [true]有效 [false]无效
     */
    public boolean isOutputTrayValid(int nOutputTrayID)
    {
        boolean bValid = false;

        // IDs outside 0 to 7, negatives included, match no case and stay false.
        switch(nOutputTrayID)
        {
            case 0:             // No-Sort tray
                bValid = true;
                break;
            case 1:             // No.1 sort tray, main-output tray
                // Tray 1 also passes when FinisherMounted is not 1. With isEnable false and no FS
                // flag set the result is true; with isEnable true and only FS_115 set it is false.
                if (isFS607Enable() || isFS503Enable() || isFS520Enable() || (!isEnable()))
                {
                    bValid = true;
                }
                break;
            case 2:             // No.2 sort tray, sub-output tray
                if (isFS607Enable() || isFS503Enable() || isFS520Enable())
                {
                    bValid = true;
                }
                break;
            case 3:             // No.3 sort tray, Jog tray
                // Tray 3 shares FS_607 with the fold check and SD_501 with trays 4 and 5.
                if (isFS607Enable() || isSD501Enable())
                {
                    bValid = true;
                }
                break;
            case 4:
            case 5:             // No.4 sort tray, No.5 sort tray
                // Trays 4 and 5 depend only on SD_501, even if no finisher model flag is set.
                if (isSD501Enable())
                {
                    bValid = true;
                }
                break;
            case 6:         
            case 7:             // No.6 sort tray, No.7 sort tray
                // Trays 6 and 7 depend only on LS_501.
                if (isLS501Enable())
                {
                    bValid = true;
                }
                break;
        }
        
        return bValid;
    }

    /**
     * 克隆处理
     * @return 克隆好的FinisherInfoObject对象
     */
    public Object clone()
    {
        try
        {
            // Object.clone already copies every field, infoObject by reference, so the clone and
            // the original share one DeviceInfoObject and its tray list; the assignments below set
            // the flags again.
            FinisherInfoObject objClone = (FinisherInfoObject) (super.clone());
            objClone.bIsEnable = bIsEnable;
            objClone.bIsFS115Enable = bIsFS115Enable;
            objClone.bIsFS215Enable = bIsFS215Enable;
            objClone.bIsFS607Enable = bIsFS607Enable;
            objClone.bIsFS503Enable = bIsFS503Enable;
            objClone.bIsFS520Enable = bIsFS520Enable;
            objClone.bIsOptionUnitEnable = bIsOptionUnitEnable;
            objClone.bIsTU109Enable = bIsTU109Enable;
            objClone.bIsPI_502Mounted = bIsPI_502Mounted;
            objClone.bIsSD_501Mounted = bIsSD_501Mounted;
            
            return objClone;
        }
        catch (CloneNotSupportedException e)
        {
            // Object.clone raises this only for classes that do not implement Cloneable, and this
            // class does, so the branch is treated as impossible.
            throw new InternalError();
        }
    }
}
