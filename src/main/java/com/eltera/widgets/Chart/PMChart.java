/*
 * Builds a chart view from pmchart_layout for a fiscal year that runs from April to March. The
 * layout holds a title label and a chart whose x axis is labeled by month and whose y axis is
 * named Value. One overload handles column data and the other handles line data. Each call
 * inflates a fresh layout. Each call also writes its axes into the caller's data object and then
 * hands that object to the chart view. The view with id pm_chart is cast to the overload's chart
 * class, so it must be of that class, or the cast throws ClassCastException.
 */
package com.eltera.widgets.Chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.sipkurlon.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class PMChart {

    public static RelativeLayout CreatePMChart(Context context, String label, ColumnChartData data){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so the returned layout is detached and the
        // caller must add it to a view hierarchy.
        RelativeLayout chartlayout = (RelativeLayout) inflater.inflate(R.layout.pmchart_layout, null);

        ColumnChartView chartView = (ColumnChartView) chartlayout.findViewById(R.id.pm_chart);
        TextView chart_label = (TextView)chartlayout.findViewById(R.id.label_sku_title);
        chart_label .setText(label);
        // Each AxisValue puts its label at that x position, and column i sits at x = i. Here 0
        // labels the first column April, and 11 labels the twelfth column March.
        List<AxisValue> axisValues = new ArrayList<>();//X-axis
        axisValues.add(new AxisValue(0).setLabel("Apr"));
        axisValues.add(new AxisValue(1).setLabel("May"));
        axisValues.add(new AxisValue(2).setLabel("Jun"));
        axisValues.add(new AxisValue(3).setLabel("Jul"));
        axisValues.add(new AxisValue(4).setLabel("Aug"));
        axisValues.add(new AxisValue(5).setLabel("Sep"));
        axisValues.add(new AxisValue(6).setLabel("Oct"));
        axisValues.add(new AxisValue(7).setLabel("Nov"));
        axisValues.add(new AxisValue(8).setLabel("Dec"));
        axisValues.add(new AxisValue(9).setLabel("Jan"));
        axisValues.add(new AxisValue(10).setLabel("Feb"));
        axisValues.add(new AxisValue(11).setLabel("Mar"));
        // A thirteenth value at x = 12 labels the position after March as the next April.
        axisValues.add(new AxisValue(12).setLabel("Apr"));

        Axis axisX=new Axis().setValues(axisValues).setHasSeparationLine(true).setHasLines(true).setTextColor(Color.BLACK).setTextColor(Color.BLACK);
        Axis axisY = new Axis().setTextColor(Color.BLACK).setLineColor(Color.BLACK);
        axisX.setName("Months");
        axisY.setName("Value");

        // The axes are set on the caller's data object itself, so that object is changed before
        // the view receives it.
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        chartView.setColumnChartData(data);

        return chartlayout;
    }

    /**
     * This overload does the same for line data. The labels run from April at x = 1 through March
     * at x = 12, so point x values must start at 1 to line up with the month names.
     */
    public static RelativeLayout CreatePMChart(Context context, String label, LineChartData data){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        RelativeLayout chartlayout = (RelativeLayout) inflater.inflate(R.layout.pmchart_layout, null);

        // The view is cast to LineChartView here, whereas the column overload casts the same id to
        // ColumnChartView.
        LineChartView chartView = (LineChartView)chartlayout.findViewById(R.id.pm_chart);
        TextView chart_label = (TextView)chartlayout.findViewById(R.id.label_sku_title);
        chart_label .setText(label);
        List<AxisValue> axisValues = new ArrayList<>();//X-axis
        axisValues.add(new AxisValue(1).setLabel("Apr"));
        axisValues.add(new AxisValue(2).setLabel("May"));
        axisValues.add(new AxisValue(3).setLabel("Jun"));
        axisValues.add(new AxisValue(4).setLabel("Jul"));
        axisValues.add(new AxisValue(5).setLabel("Aug"));
        axisValues.add(new AxisValue(6).setLabel("Sep"));
        axisValues.add(new AxisValue(7).setLabel("Oct"));
        axisValues.add(new AxisValue(8).setLabel("Nov"));
        axisValues.add(new AxisValue(9).setLabel("Dec"));
        axisValues.add(new AxisValue(10).setLabel("Jan"));
        axisValues.add(new AxisValue(11).setLabel("Feb"));
        axisValues.add(new AxisValue(12).setLabel("Mar"));

        Axis axisX=new Axis().setValues(axisValues).setHasSeparationLine(true).setHasLines(true).setTextColor(Color.BLACK).setTextColor(Color.BLACK);
        Axis axisY = new Axis().setTextColor(Color.BLACK).setLineColor(Color.BLACK);
        axisX.setName("Months");
        axisY.setName("Value");

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        chartView.setLineChartData(data);

        return chartlayout;
    }
}
