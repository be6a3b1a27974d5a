package top.soldafen.scaleview;

public final class R {
    public static final class attr {
        public static final int alignmentMode = 0x7f0100fd;
        public static final int columnCount = 0x7f0100fb;
        public static final int columnOrderPreserved = 0x7f0100ff;
        public static final int layout_column = 0x7f010103;
        public static final int layout_columnSpan = 0x7f010104;
        public static final int layout_columnWeight = 0x7f010105;
        public static final int layout_gravity = 0x7f010106;
        public static final int layout_row = 0x7f010100;
        public static final int layout_rowSpan = 0x7f010101;
        public static final int layout_rowWeight = 0x7f010102;
        public static final int orientation = 0x7f0100f9;
        public static final int rowCount = 0x7f0100fa;
        public static final int rowOrderPreserved = 0x7f0100fe;
        public static final int useDefaultMargins = 0x7f0100fc;
    }
    public static final class dimen {
        public static final int default_gap = 0x7f0a0062;
    }
    public static final class id {
        public static final int alignBounds = 0x7f0f0045;
        public static final int alignMargins = 0x7f0f0046;
        public static final int bottom = 0x7f0f0033;
        public static final int center = 0x7f0f0034;
        public static final int center_horizontal = 0x7f0f0035;
        public static final int center_vertical = 0x7f0f0036;
        public static final int clip_horizontal = 0x7f0f0037;
        public static final int clip_vertical = 0x7f0f0038;
        public static final int end = 0x7f0f0039;
        public static final int fill = 0x7f0f003a;
        public static final int fill_horizontal = 0x7f0f003b;
        public static final int fill_vertical = 0x7f0f003c;
        public static final int horizontal = 0x7f0f0031;
        public static final int left = 0x7f0f003d;
        public static final int right = 0x7f0f003e;
        public static final int start = 0x7f0f003f;
        public static final int top = 0x7f0f0040;
        public static final int vertical = 0x7f0f0032;
    }
    public static final class string {
        public static final int app_name = 0x7f09015e;
    }
    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#orientation}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_orientation = 0;
        /**
         * Attributes that can be used with a GridLayout_Layout.
         */
        public static final int[] GridLayout_Layout = {
            0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7,
            0x010100f8, 0x010100f9, 0x010100fa, 0x7f010100,
            0x7f010101, 0x7f010102, 0x7f010103, 0x7f010104,
            0x7f010105, 0x7f010106
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_width}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name android:layout_width
         */
        public static final int GridLayout_Layout_android_layout_width = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_height}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name android:layout_height
         */
        public static final int GridLayout_Layout_android_layout_height = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_margin}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name android:layout_margin
         */
        public static final int GridLayout_Layout_android_layout_margin = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginLeft}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name android:layout_marginLeft
         */
        public static final int GridLayout_Layout_android_layout_marginLeft = 3;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginTop}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name android:layout_marginTop
         */
        public static final int GridLayout_Layout_android_layout_marginTop = 4;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginRight}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name android:layout_marginRight
         */
        public static final int GridLayout_Layout_android_layout_marginRight = 5;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginBottom}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name android:layout_marginBottom
         */
        public static final int GridLayout_Layout_android_layout_marginBottom = 6;
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#layout_gravity}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         * @attr name top.soldafen.scaleview:layout_gravity
         */
        public static final int GridLayout_Layout_layout_gravity = 13;
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#layout_column}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name top.soldafen.scaleview:layout_column
         */
        public static final int GridLayout_Layout_layout_column = 10;
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#layout_columnSpan}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name top.soldafen.scaleview:layout_columnSpan
         */
        public static final int GridLayout_Layout_layout_columnSpan = 11;
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#layout_columnWeight}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name top.soldafen.scaleview:layout_columnWeight
         */
        public static final int GridLayout_Layout_layout_columnWeight = 12;
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#layout_row}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name top.soldafen.scaleview:layout_row
         */
        public static final int GridLayout_Layout_layout_row = 7;
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#layout_rowSpan}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name top.soldafen.scaleview:layout_rowSpan
         */
        public static final int GridLayout_Layout_layout_rowSpan = 8;
        /**
         * <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#layout_rowWeight}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         *
         *
         * @attr name top.soldafen.scaleview:layout_rowWeight
         */
        public static final int GridLayout_Layout_layout_rowWeight = 9;
        /**
 <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#alignmentMode}
 attribute's value can be found in the {@link #GridLayout} array.

         */
        public static final int GridLayout_alignmentMode = 4;
        /**
 <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#columnCount}
 attribute's value can be found in the {@link #GridLayout} array.

         */
        public static final int GridLayout_columnCount = 2;
        /**
 <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#columnOrderPreserved}
 attribute's value can be found in the {@link #GridLayout} array.

         */
        public static final int GridLayout_columnOrderPreserved = 6;
        /**
 <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#rowCount}
 attribute's value can be found in the {@link #GridLayout} array.

         */
        public static final int GridLayout_rowCount = 1;
        /**
 <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#rowOrderPreserved}
 attribute's value can be found in the {@link #GridLayout} array.

         */
        public static final int GridLayout_rowOrderPreserved = 5;
        /**
 <p>This symbol is the offset where the {@link top.soldafen.scaleview.R.attr#useDefaultMargins}
 attribute's value can be found in the {@link #GridLayout} array.

         */
        public static final int GridLayout_useDefaultMargins = 3;
        /**
         * Attributes that can be used with a GridLayout.
         */
        public static final int[] GridLayout = {
            0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc,
            0x7f0100fd, 0x7f0100fe, 0x7f0100ff
        };
    }
}
