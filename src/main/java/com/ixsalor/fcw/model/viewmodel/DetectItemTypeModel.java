package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 检测项分类（car_check_title 的条目）；应用不读取其内容。
 */
public class DetectItemTypeModel {
}
