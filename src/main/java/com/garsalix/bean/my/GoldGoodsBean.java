/*
 * Models a gold goods response. Its value holds three lists: emoticon items, medal items and
 * physical goods. Each emoticon or medal item carries its own nested list of goods. Only
 * EmoticonInfoBean and its GoodsListBeanX implement Parcelable, so an emoticon item with its goods
 * can be flattened into a Parcel and rebuilt through the static CREATOR fields, while medal and
 * physical entries cannot. Three annotation interfaces at the end hold labelled int constants for
 * in-use, held and item-type states, and every field starts at null or 0 until a setter or parser
 * fills it.
 */
package com.garsalix.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsalix.common.base.BaseData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class GoldGoodsBean extends BaseData {

    /**
     * Null until setValue is called or a parser fills it, so callers must check it before reading
     * any of the lists.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Groups the three goods categories; a list that is absent stays null rather than empty, since
     * none of the three fields has an initializer.
     */
    public static class ValueBean {
        private List<EmoticonInfoBean> emoticonInfo;
        private List<MedalInfoBean> medalInfo;
        private List<PhysicalGoodsBean> physicalGoodsList;

        public List<EmoticonInfoBean> getEmoticonInfo() {
            return emoticonInfo;
        }

        public List<MedalInfoBean> getMedalInfo() {
            return medalInfo;
        }

        public List<PhysicalGoodsBean> getPhysicalGoodsList() {
            return physicalGoodsList;
        }

        public void setEmoticonInfo(List<EmoticonInfoBean> emoticonInfo) {
            this.emoticonInfo = emoticonInfo;
        }

        public void setMedalInfo(List<MedalInfoBean> medalInfo) {
            this.medalInfo = medalInfo;
        }

        public void setPhysicalGoodsList(List<PhysicalGoodsBean> physicalGoodsList) {
            this.physicalGoodsList = physicalGoodsList;
        }

        /**
         * One emoticon package entry; being Parcelable lets it, together with its nested goods, be
         * put into a Bundle or Intent and rebuilt on the other side.
         */
        public static class EmoticonInfoBean implements Parcelable{

            private String goodsItemId;
            private String goodsItemName;
            /**
             * Price is kept as a String here, while the nested goods hold an int goodsPrice and
             * PhysicalGoodsBean a long goodsItemPrice, so comparing prices across these types
             * needs a conversion.
             */
            private String goodsItemPrice;
            /**
             * Type as a raw int; GoodsItemType below labels the values 1 and 2, so a field left at
             * its default 0 matches neither.
             */
            private int goodsItemType;
            private String itemIconCode;
            private String itemIconLink;
            /**
             * Sort key as an int; nothing in this class orders the lists by it, so callers must
             * sort if they need that order.
             */
            private int showSort;
            private String goodsVersion;
            /**
             * Held state as a raw int; GoodsHoldType below labels 0 as bought and 1 as not bought,
             * so 0 here is not a "no".
             */
            private int goodsHeld;
            private String introduceIconCode;
            private String introduceIconLink;
            private String introduceInfo;
            private int isUsed;
            private List<GoodsListBeanX> goodsList;

            public int getGoodsHeld() {
                return goodsHeld;
            }

            public String getGoodsItemId() {
                return goodsItemId;
            }

            public String getGoodsItemName() {
                return goodsItemName;
            }

            public String getGoodsItemPrice() {
                return goodsItemPrice;
            }

            public int getGoodsItemType() {
                return goodsItemType;
            }

            public List<GoodsListBeanX> getGoodsList() {
                return goodsList;
            }

            public String getGoodsVersion() {
                return goodsVersion;
            }

            public String getIntroduceIconCode() {
                return introduceIconCode;
            }

            public String getIntroduceIconLink() {
                return introduceIconLink;
            }

            public String getIntroduceInfo() {
                return introduceInfo;
            }

            public int getIsUsed() {
                return isUsed;
            }

            public String getItemIconCode() {
                return itemIconCode;
            }

            public String getItemIconLink() {
                return itemIconLink;
            }

            public int getShowSort() {
                return showSort;
            }

            public void setGoodsHeld(int goodsHeld) {
                this.goodsHeld = goodsHeld;
            }

            public void setGoodsItemId(String goodsItemId) {
                this.goodsItemId = goodsItemId;
            }

            public void setGoodsItemName(String goodsItemName) {
                this.goodsItemName = goodsItemName;
            }

            public void setGoodsItemPrice(String goodsItemPrice) {
                this.goodsItemPrice = goodsItemPrice;
            }

            public void setGoodsItemType(int goodsItemType) {
                this.goodsItemType = goodsItemType;
            }

            public void setGoodsList(List<GoodsListBeanX> goodsList) {
                this.goodsList = goodsList;
            }

            public void setGoodsVersion(String goodsVersion) {
                this.goodsVersion = goodsVersion;
            }

            public void setIntroduceIconCode(String introduceIconCode) {
                this.introduceIconCode = introduceIconCode;
            }

            public void setIntroduceIconLink(String introduceIconLink) {
                this.introduceIconLink = introduceIconLink;
            }

            public void setIntroduceInfo(String introduceInfo) {
                this.introduceInfo = introduceInfo;
            }

            public void setIsUsed(int isUsed) {
                this.isUsed = isUsed;
            }

            public void setItemIconCode(String itemIconCode) {
                this.itemIconCode = itemIconCode;
            }

            public void setItemIconLink(String itemIconLink) {
                this.itemIconLink = itemIconLink;
            }

            public void setShowSort(int showSort) {
                this.showSort = showSort;
            }

            /**
             * Returns 0 because the flattened form holds only strings, ints and nested beans, with
             * no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the fields in a fixed order that the Parcel constructor below must read
                // back exactly. For example, introduceInfo is written before introduceIconCode
                // here and is read first there; swapping only one side would silently put the text
                // into the icon field, since both are strings. A new field must be added at the
                // same position in both places.
                dest.writeString(this.goodsItemId);
                dest.writeString(this.goodsItemName);
                dest.writeString(this.goodsItemPrice);
                dest.writeInt(this.goodsItemType);
                dest.writeString(this.itemIconCode);
                dest.writeString(this.itemIconLink);
                dest.writeInt(this.showSort);
                dest.writeString(this.goodsVersion);
                dest.writeInt(this.goodsHeld);
                dest.writeString(this.introduceInfo);
                dest.writeString(this.introduceIconCode);
                dest.writeString(this.introduceIconLink);
                dest.writeInt(this.isUsed);
                // writeTypedList writes the size and then each element through
                // GoodsListBeanX.writeToParcel; a null list is written as size -1, which
                // createTypedArrayList turns back into null rather than an empty list.
                dest.writeTypedList(this.goodsList);
            }

            /**
             * Declared explicitly because adding the Parcel constructor removes Java's implicit
             * no-argument constructor, which plain new EmoticonInfoBean() calls need.
             */
            public EmoticonInfoBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them; it is protected, so
             * outside code reaches it through CREATOR.
             */
            protected EmoticonInfoBean(Parcel in) {
                this.goodsItemId = in.readString();
                this.goodsItemName = in.readString();
                this.goodsItemPrice = in.readString();
                this.goodsItemType = in.readInt();
                this.itemIconCode = in.readString();
                this.itemIconLink = in.readString();
                this.showSort = in.readInt();
                this.goodsVersion = in.readString();
                this.goodsHeld = in.readInt();
                this.introduceInfo = in.readString();
                this.introduceIconCode = in.readString();
                this.introduceIconLink = in.readString();
                this.isUsed = in.readInt();
                // Rebuilds the nested goods with GoodsListBeanX.CREATOR; it must pair with the
                // writeTypedList call above, since it reads the same size prefix followed by the
                // elements.
                this.goodsList = in.createTypedArrayList(GoodsListBeanX.CREATOR);
            }

            /**
             * Android looks up this public static field by the name CREATOR when unparceling the
             * class, so its name and modifiers must stay as they are.
             */
            public static final Parcelable.Creator<EmoticonInfoBean> CREATOR = new Parcelable.Creator<EmoticonInfoBean>() {
                @Override
                public EmoticonInfoBean createFromParcel(Parcel source) {
                    return new EmoticonInfoBean(source);
                }

                @Override
                public EmoticonInfoBean[] newArray(int size) {
                    return new EmoticonInfoBean[size];
                }
            };

            /**
             * One good inside an emoticon package; it has GoodsListBean's fields plus pcIconLink,
             * and unlike that class it is Parcelable, so it can travel inside EmoticonInfoBean's
             * parcel.
             */
            public static class GoodsListBeanX implements Parcelable{

                private int goodsId;
                /**
                 * An int here, while the parent entry's goodsItemId is a String, so matching a
                 * good to its parent needs a conversion.
                 */
                private int goodsItemId;
                private String goodsName;
                private int goodsPrice;
                private String iconCode;
                private String iconLink;
                private String goodsShow;
                private String deleteFlag;
                private int showSort;
                private int version;
                private String pcIconLink;

                public String getDeleteFlag() {
                    return deleteFlag;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public int getGoodsItemId() {
                    return goodsItemId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public int getGoodsPrice() {
                    return goodsPrice;
                }

                public String getGoodsShow() {
                    return goodsShow;
                }

                public String getIconCode() {
                    return iconCode;
                }

                public String getIconLink() {
                    return iconLink;
                }

                public String getPcIconLink() {
                    return pcIconLink;
                }

                public int getShowSort() {
                    return showSort;
                }

                public int getVersion() {
                    return version;
                }

                public void setDeleteFlag(String deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsItemId(int goodsItemId) {
                    this.goodsItemId = goodsItemId;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodsPrice(int goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public void setGoodsShow(String goodsShow) {
                    this.goodsShow = goodsShow;
                }

                public void setIconCode(String iconCode) {
                    this.iconCode = iconCode;
                }

                public void setIconLink(String iconLink) {
                    this.iconLink = iconLink;
                }

                public void setPcIconLink(String pcIconLink) {
                    this.pcIconLink = pcIconLink;
                }

                public void setShowSort(int showSort) {
                    this.showSort = showSort;
                }

                public void setVersion(int version) {
                    this.version = version;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Declared for the same reason as EmoticonInfoBean's: otherwise the Parcel
                 * constructor would leave the class with no no-argument constructor.
                 */
                public GoodsListBeanX() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order of five ints and six strings, ending with pcIconLink, must mirror
                    // the Parcel constructor below; a mismatch between an int slot and a string
                    // slot misreads every later field.
                    dest.writeInt(this.goodsId);
                    dest.writeInt(this.goodsItemId);
                    dest.writeString(this.goodsName);
                    dest.writeInt(this.goodsPrice);
                    dest.writeString(this.iconCode);
                    dest.writeString(this.iconLink);
                    dest.writeString(this.goodsShow);
                    dest.writeString(this.deleteFlag);
                    dest.writeInt(this.showSort);
                    dest.writeInt(this.version);
                    dest.writeString(this.pcIconLink);
                }

                /**
                 * Reads back in the writeToParcel order, so pcIconLink is read last.
                 */
                protected GoodsListBeanX(Parcel in) {
                    this.goodsId = in.readInt();
                    this.goodsItemId = in.readInt();
                    this.goodsName = in.readString();
                    this.goodsPrice = in.readInt();
                    this.iconCode = in.readString();
                    this.iconLink = in.readString();
                    this.goodsShow = in.readString();
                    this.deleteFlag = in.readString();
                    this.showSort = in.readInt();
                    this.version = in.readInt();
                    this.pcIconLink = in.readString();
                }

                /**
                 * Serves both Android's unparceling by class and EmoticonInfoBean's
                 * createTypedArrayList call for its goods list.
                 */
                public static final Parcelable.Creator<GoodsListBeanX> CREATOR = new Parcelable.Creator<GoodsListBeanX>() {
                    @Override
                    public GoodsListBeanX createFromParcel(Parcel source) {
                        return new GoodsListBeanX(source);
                    }

                    @Override
                    public GoodsListBeanX[] newArray(int size) {
                        return new GoodsListBeanX[size];
                    }
                };
            }
        }

        /**
         * One medal entry; it has the emoticon entry's fields plus backgroundColor, but it is not
         * Parcelable, so it cannot be written into a Parcel or Bundle as it is.
         */
        public static class MedalInfoBean {

            private String goodsItemId;
            private String goodsItemName;
            private String goodsItemPrice;
            private int goodsItemType;
            private String itemIconCode;
            private String itemIconLink;
            /**
             * Colour kept as the raw String; no parsing happens in this class.
             */
            private String backgroundColor;
            private int showSort;
            private String goodsVersion;
            private int goodsHeld;
            private String introduceIconCode;
            private String introduceIconLink;
            private String introduceInfo;
            private int isUsed;
            /**
             * Nested goods use GoodsListBean, the non-Parcelable variant without pcIconLink.
             */
            private List<GoodsListBean> goodsList;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public int getGoodsHeld() {
                return goodsHeld;
            }

            public String getGoodsItemId() {
                return goodsItemId;
            }

            public String getGoodsItemName() {
                return goodsItemName;
            }

            public String getGoodsItemPrice() {
                return goodsItemPrice;
            }

            public int getGoodsItemType() {
                return goodsItemType;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public String getGoodsVersion() {
                return goodsVersion;
            }

            public String getIntroduceIconCode() {
                return introduceIconCode;
            }

            public String getIntroduceIconLink() {
                return introduceIconLink;
            }

            public String getIntroduceInfo() {
                return introduceInfo;
            }

            public int getIsUsed() {
                return isUsed;
            }

            public String getItemIconCode() {
                return itemIconCode;
            }

            public String getItemIconLink() {
                return itemIconLink;
            }

            public int getShowSort() {
                return showSort;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setGoodsHeld(int goodsHeld) {
                this.goodsHeld = goodsHeld;
            }

            public void setGoodsItemId(String goodsItemId) {
                this.goodsItemId = goodsItemId;
            }

            public void setGoodsItemName(String goodsItemName) {
                this.goodsItemName = goodsItemName;
            }

            public void setGoodsItemPrice(String goodsItemPrice) {
                this.goodsItemPrice = goodsItemPrice;
            }

            public void setGoodsItemType(int goodsItemType) {
                this.goodsItemType = goodsItemType;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public void setGoodsVersion(String goodsVersion) {
                this.goodsVersion = goodsVersion;
            }

            public void setIntroduceIconCode(String introduceIconCode) {
                this.introduceIconCode = introduceIconCode;
            }

            public void setIntroduceIconLink(String introduceIconLink) {
                this.introduceIconLink = introduceIconLink;
            }

            public void setIntroduceInfo(String introduceInfo) {
                this.introduceInfo = introduceInfo;
            }

            public void setIsUsed(int isUsed) {
                this.isUsed = isUsed;
            }

            public void setItemIconCode(String itemIconCode) {
                this.itemIconCode = itemIconCode;
            }

            public void setItemIconLink(String itemIconLink) {
                this.itemIconLink = itemIconLink;
            }

            public void setShowSort(int showSort) {
                this.showSort = showSort;
            }

            /**
             * A good inside a medal entry, with the same fields and types as GoodsListBeanX except
             * pcIconLink, and no Parcel support.
             */
            public static class GoodsListBean {

                private int goodsId;
                private int goodsItemId;
                private String goodsName;
                private int goodsPrice;
                private String iconCode;
                private String iconLink;
                private String goodsShow;
                private String deleteFlag;
                private int showSort;
                private int version;

                public String getDeleteFlag() {
                    return deleteFlag;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public int getGoodsItemId() {
                    return goodsItemId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public int getGoodsPrice() {
                    return goodsPrice;
                }

                public String getGoodsShow() {
                    return goodsShow;
                }

                public String getIconCode() {
                    return iconCode;
                }

                public String getIconLink() {
                    return iconLink;
                }

                public int getShowSort() {
                    return showSort;
                }

                public int getVersion() {
                    return version;
                }

                public void setDeleteFlag(String deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsItemId(int goodsItemId) {
                    this.goodsItemId = goodsItemId;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodsPrice(int goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public void setGoodsShow(String goodsShow) {
                    this.goodsShow = goodsShow;
                }

                public void setIconCode(String iconCode) {
                    this.iconCode = iconCode;
                }

                public void setIconLink(String iconLink) {
                    this.iconLink = iconLink;
                }

                public void setShowSort(int showSort) {
                    this.showSort = showSort;
                }

                public void setVersion(int version) {
                    this.version = version;
                }
            }
        }


        /**
         * A physical goods entry with public fields and no accessors; its price is a long, unlike
         * the String price on the emoticon and medal entries, and it has no nested goods list.
         */
        public static class PhysicalGoodsBean {

            public String goodsItemId;
            public String goodsItemName;
            public long goodsItemPrice;
            public int goodsItemType;
            public String itemIconLink;
            public String backgroundColor;
        }

        /**
         * RetentionPolicy.CLASS keeps the annotation in the class file but not at runtime through
         * reflection; the int members are implicitly public static final constants, so their
         * values are copied into any code that reads them.
         */
        @Retention(RetentionPolicy.CLASS)
        public @interface GoodsInuseType {
            int NOUSE_GOODS = 0;//未使用
            int INUSE_GOODS = 1;//使用
        }

        /**
         * Here 0 labels the bought state and 1 the not-bought one, the reverse of GoodsInuseType,
         * where 0 is the negative state; code should compare against the named constants rather
         * than treat 0 as no.
         */
        @Retention(RetentionPolicy.CLASS)
        public @interface GoodsHoldType {
            int HAVEPAY_GOODS = 0;//已购买
            int NOPAY_GOODS = 1;//未购买
        }

        /**
         * Values start at 1, so an int type field left at its default 0 matches neither constant.
         */
        @Retention(RetentionPolicy.CLASS)
        public @interface GoodsItemType {
            int MEDALHONOR_GOODS = 1;//勋章商品
            int EMOJI_GOODS = 2;//表情包商品
        }
    }
}
