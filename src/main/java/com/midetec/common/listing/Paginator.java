/*
 * Mutable holder for paging state that covers offset paging (from, to, pageSize, total), cursor
 * paging (cursor, startingAfter, endingBefore) and a DynamoDB-style last evaluated key. No setter
 * or builder step checks any value or any relation between values, so for example from greater
 * than to is kept as given. Instances come from the no-argument constructor with setters, from
 * getDefault, or from PaginatorBuilder. Each builder setter only stores its value, and build
 * copies all eight values into a new Paginator in one pass.
 */
package com.midetec.common.listing;

import java.util.Map;

public class Paginator
{

	private String cursor;

	private Long endingBefore;

	private Long from;

	private Map<String, DynamoDBAttributeValue> lastEvaluatedKey;

	private Long pageSize;

	private Long startingAfter;

	private Long to;

	private Long total;

	public Paginator()
	{
	}

	public static PaginatorBuilder builder()
	{
		return new PaginatorBuilder();
	}

	/**
	 * Returns the first page of 20 rows with from set to 0. Every other field stays null,
	 * including total and to.
	 */
	public static Paginator getDefault()
	{
		Paginator paginator = new Paginator();
		paginator.setFrom(0L);
		paginator.setPageSize(20L);
		return paginator;
	}

	/**
	 * Works like getDefault() but takes the page size from the caller. A null pageSize is stored
	 * as null.
	 */
	public static Paginator getDefault(Long pageSize)
	{
		Paginator paginator = new Paginator();
		paginator.setFrom(0L);
		paginator.setPageSize(pageSize);
		return paginator;
	}

	public String getCursor()
	{
		return cursor;
	}

	public Long getEndingBefore()
	{
		return endingBefore;
	}

	public Long getFrom()
	{
		return from;
	}

	public Map<String, DynamoDBAttributeValue> getLastEvaluatedKey()
	{
		return lastEvaluatedKey;
	}

	public Long getPageSize()
	{
		return pageSize;
	}

	public Long getStartingAfter()
	{
		return startingAfter;
	}

	public Long getTo()
	{
		return to;
	}

	public Long getTotal()
	{
		return total;
	}

	public void setCursor(String cursor)
	{
		this.cursor = cursor;
	}

	public void setEndingBefore(Long endingBefore)
	{
		this.endingBefore = endingBefore;
	}

	public void setFrom(Long from)
	{
		this.from = from;
	}

	public void setLastEvaluatedKey(
			Map<String, DynamoDBAttributeValue> lastEvaluatedKey)
	{
		// The map reference itself is stored, so later changes to the caller's map show up in this
		// Paginator.
		this.lastEvaluatedKey = lastEvaluatedKey;
	}

	public void setPageSize(Long pageSize)
	{
		this.pageSize = pageSize;
	}

	public void setStartingAfter(Long startingAfter)
	{
		this.startingAfter = startingAfter;
	}

	public void setTo(Long to)
	{
		this.to = to;
	}

	public void setTotal(Long total)
	{
		this.total = total;
	}

	/**
	 * Fluent builder; each setter returns the same builder so that calls can be chained.
	 */
	public static final class PaginatorBuilder
	{
		private String cursor;
		private Long endingBefore;
		private Long from;
		private Map<String, DynamoDBAttributeValue> lastEvaluatedKey;
		private Long pageSize;
		private Long startingAfter;
		private Long to;
		private Long total;

		/**
		 * Private constructor, so instances come only from Paginator.builder() or aPaginator().
		 */
		private PaginatorBuilder()
		{
		}

		public static PaginatorBuilder aPaginator()
		{
			return new PaginatorBuilder();
		}

		/**
		 * Each call makes a new Paginator from the values set so far, and any value never set
		 * stays null. The builder can be reused afterwards.
		 */
		public Paginator build()
		{
			Paginator paginator = new Paginator();
			paginator.setTotal(total);
			paginator.setFrom(from);
			paginator.setTo(to);
			paginator.setPageSize(pageSize);
			paginator.setStartingAfter(startingAfter);
			paginator.setEndingBefore(endingBefore);
			paginator.setCursor(cursor);
			paginator.setLastEvaluatedKey(lastEvaluatedKey);
			return paginator;
		}

		public PaginatorBuilder cursor(String cursor)
		{
			this.cursor = cursor;
			return this;
		}

		public PaginatorBuilder endingBefore(Long endingBefore)
		{
			this.endingBefore = endingBefore;
			return this;
		}

		public PaginatorBuilder from(Long from)
		{
			this.from = from;
			return this;
		}

		public PaginatorBuilder lastEvaluatedKey(
				Map<String, DynamoDBAttributeValue> lastEvaluatedKey)
		{
			this.lastEvaluatedKey = lastEvaluatedKey;
			return this;
		}

		public PaginatorBuilder pageSize(Long pageSize)
		{
			this.pageSize = pageSize;
			return this;
		}

		public PaginatorBuilder startingAfter(Long startingAfter)
		{
			this.startingAfter = startingAfter;
			return this;
		}

		public PaginatorBuilder to(Long to)
		{
			this.to = to;
			return this;
		}

		public PaginatorBuilder total(Long total)
		{
			this.total = total;
			return this;
		}
	}
}
